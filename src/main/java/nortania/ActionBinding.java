/*
 * Wraps a subclass's execute method in an action that carries the editor chooser icon. The action
 * can be shown as a toolbar button next to some content through wrap, or fired from a focused text
 * component by the space key combined with Accelerators.modifierMask. The button, the key binding
 * and the action all lead to the same execute call.
 */
package nortania;

import java.awt.Insets;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;

public abstract class ActionBinding {
  private static final KeyStroke SPACE_KEY = KeyStroke.getKeyStroke(
    KeyEvent.VK_SPACE,
    Accelerators.modifierMask);
  
  public abstract void execute();
  
  private JButton button;
  
  public final BaseAction action = new BaseAction() {
    public final void perform() {
      ActionBinding.this.execute();
    }
  };
  
  public ActionBinding() {
    action.setIcon(Icons.getEditorChooserIcon());
  }
  
  /**
   * Builds the button on the first call only, so every later caller and every wrap call get the
   * same button instance.
   */
  public final JButton getButton() {
    if (button == null) {
      button = ActionComponentFactory.createToolbarButton(action);
      button.setMargin(new Insets(0, 0, 0, 0));
    }
    
    return button;
  }

  public final JComponent wrap(JComponent content, boolean fillFW) {
    FormBuilder builder = new FormBuilder();
    builder.addFieldAt();
    builder.addFieldSpaced();
    builder.addInput();
    builder.addSpacer();

    builder.add(content, 0, 0, 1, 1,   !fillFW, true, !fillFW, true);
    builder.add(getButton(), 0, 2,  true, true, fillFW, true);

    return builder.container;
  }

  /**
   * The binding is active only while the text component has focus, and every component registered
   * this way shares this one action.
   */
  public final void register(JTextComponent textComponent) {
    textComponent.registerKeyboardAction(
      action,
      SPACE_KEY,
      JComponent.WHEN_FOCUSED);
  }
}
