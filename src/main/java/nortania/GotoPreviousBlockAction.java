/*
 * Action that moves a CaretActionUpdater to the previous difference block. create sets the name,
 * description and icon, binds Up with the platform shortcut modifier, and also binds F8 without
 * modifiers under the key gotoPreviousBlock. Construction itself registers the action as the
 * updater's previous action.
 */
package nortania;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/** Action performed on previous-block event. */
public final class GotoPreviousBlockAction extends BaseAction {
  private final CaretActionUpdater editor;

  public static GotoPreviousBlockAction create(CaretActionUpdater caretUpdater) {
    GotoPreviousBlockAction action = new GotoPreviousBlockAction(caretUpdater);
    action.setName(EditorActionStrings.previousDifferenceName());
    action.setDescription(EditorActionStrings.previousDifferenceName());
    action.setIcon(CompareIcons.getDiffPreviousIcon());
    action.setKeyBinding(KeyEvent.VK_UP, ActionProps.getShortcutModifier());
    caretUpdater.bindAction("gotoPreviousBlock", KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0), action);
    return action;
  }

  private GotoPreviousBlockAction(CaretActionUpdater editor) {
    this.editor = editor;
    editor.setPreviousAction(this);
  }

  public void perform() {
    editor.applyPrevious();
  }
}
