package nortania;

import java.awt.event.ActionEvent;

import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;
import javax.swing.text.TextAction;

/**
 * Runs the action on the event's text component; when the implementation
 * returns false to report an error, the look and feel's
 * {@link LookAndFeel#provideErrorFeedback(java.awt.Component)} is called.
 */
public abstract class CompletionAction
      extends TextAction {

  /**
   * Return false to report failure; the caller then gives error feedback.
   */
  public abstract boolean performOnComponent(JTextComponent aComp);


  public CompletionAction(String name) {
    super(name);
  }


  /**
   * Final, so subclasses only implement performOnComponent.
   */
  public final void actionPerformed(ActionEvent anEvent) {
    JTextComponent component = getTextComponent(anEvent);
    // Without a text component nothing happens, not even error feedback.
    if (component == null) return;

    if (!performOnComponent(component)) {
      LookAndFeel laf = UIManager.getLookAndFeel();
      laf.provideErrorFeedback(component);
    }
  }
}
