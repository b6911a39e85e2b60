/*
 * Cut action for the focused editor that delegates to the editor's own "cut" action.
 */
package nortania;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

public final class EditorCutAction extends FocusedEditorAction {
    public final boolean isEnabledFor(final TextEditor editor) {
        // Enabled only when the document has undo enabled.
        return editor.getTextDocument().isUndoEnabled();
    }
    
    public final void run(final TextEditor editor) {
        editor.getActionMap().get("cut").actionPerformed(new ActionEvent(editor, 1001, ""));
    }
    
    public EditorCutAction(final ActionContext actionContext) {
        super(actionContext);
        this.setName(EditorActionStrings.cutLabel());
        this.setIcon(ActionDefaults.cutIcon());
        // Bound to X with the platform modifier from Accelerators.
        this.setKeyBinding(KeyEvent.VK_X, Accelerators.modifierMask);
    }
}
