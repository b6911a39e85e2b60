/*
 * Editor action that copies from the focused editor by firing the text component's own Swing
 * "copy" action, bound to C with Accelerators.modifierMask and always enabled.
 */
package nortania;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.Action;

public final class CopyAction extends FocusedEditorAction {
  public CopyAction(ActionContext context) {
    super(context);
    setName(ActionDefaults.getCopyLabel());
    setKeyBinding(KeyEvent.VK_C, Accelerators.modifierMask);
  }

  public boolean isEnabledFor(TextEditor selection) {
    return true;
  }

  public void run(TextEditor selection) {
    Action action = selection.getActionMap().get("copy");
    // 1001 is ActionEvent.ACTION_PERFORMED, and the editor itself is passed as the event source.
    action.actionPerformed(new ActionEvent(selection, 1001, ""));
  }
}
