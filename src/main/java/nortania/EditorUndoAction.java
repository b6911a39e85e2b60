package nortania;

import java.awt.event.KeyEvent;

/**
 * Undo of the focused editor (Ctrl+Z) through its undo manager's undo action.
 */
public final class EditorUndoAction extends EditorUndoRedoAction {
    public EditorUndoAction(ActionContext context) {
        // The superclass takes a ContextProvider. A context that is not one fails here with a
        // ClassCastException.
        super((ContextProvider)context);
        setName("Undo");
        setKeyBinding(KeyEvent.VK_Z, Accelerators.modifierMask);
    }

    public final BaseAction actionFor(UndoManager undoManager) {
        return undoManager.undoButtonAction;
    }
}
