package nortania;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

/**
 * Redo of the focused editor (Ctrl+Shift+Z) through its undo manager's redo action.
 */
public final class EditorRedoAction extends EditorUndoRedoAction {
    public EditorRedoAction(ActionContext context) {
        super(context);
        this.setName(ActionDefaults.getViewName());
        this.setKeyBinding(KeyEvent.VK_Z, Accelerators.modifierMask | InputEvent.SHIFT_MASK);
    }

    public final BaseAction actionFor(UndoManager undoManager) {
        // The undo manager's redo action decides both whether this action is enabled and what it
        // does.
        return undoManager.redoButtonAction;
    }
}
