package nortania;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/** Action performed on next-block event. */
public final class GotoNextBlockAction extends BaseAction {
  private final CaretActionUpdater editor;

  /**
   * Besides the shortcut+Down key binding, F7 is bound directly on the editor under the name
   * "gotoNextBlock".
   */
  public static GotoNextBlockAction create(CaretActionUpdater caretUpdater) {
    // The name, tooltip, icon and bindings are set after the constructor has registered the action
    // with the editor.
    GotoNextBlockAction action = new GotoNextBlockAction(caretUpdater);
    action.setName(EditorActionStrings.nextDifferenceName());
    action.setDescription(EditorActionStrings.nextDifferenceTooltip());
    action.setIcon(CompareIcons.getDiffNextIcon());
    // The shortcut modifier plus Down.
    action.setKeyBinding(KeyEvent.VK_DOWN, ActionProps.getShortcutModifier());
    // F7 with no modifier, bound on the editor itself.
    caretUpdater.bindAction("gotoNextBlock", KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0), action);
    return action;
  }

  private GotoNextBlockAction(CaretActionUpdater editor) {
    this.editor = editor;
    // Registers itself with the editor as its next action.
    editor.setNextAction(this);
  }

  public void perform() {
    // The editor decides where the caret moves next.
    editor.applyNext();
  }
}
