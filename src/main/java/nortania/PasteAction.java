package nortania;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

/**
 * Pastes the clipboard into the focused editor through the editor's own "paste" action; offered
 * only on documents with undo enabled.
 */
public final class PasteAction extends FocusedEditorAction {
    public PasteAction(ActionContext context) {
        super(context);
        setName("Paste");
        setKeyBinding(KeyEvent.VK_V, Accelerators.modifierMask);
    }

    /**
     * Paste is offered only while the document keeps undo; on a document without undo the action
     * stays disabled for that editor.
     */
    public final boolean isEnabledFor(TextEditor editor) {
        return editor.getTextDocument().isUndoEnabled();
    }

    public final void run(TextEditor editor) {
        // Uses the editor's own "paste" entry, so paste behaviour follows the editor; the action
        // map must hold that key.
        editor.getActionMap().get("paste").actionPerformed(new ActionEvent(editor, ActionEvent.ACTION_PERFORMED, ""));
    }
}
