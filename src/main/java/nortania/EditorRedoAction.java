package nortania;

/**
 * View action bound to key 90 (Z) with the platform modifier plus Shift (mask 1).
 */
public final class EditorRedoAction extends EditorUndoRedoAction {
    public EditorRedoAction(ActionContext context) {
        super(context);
        this.setName(ActionDefaults.getViewName());
        this.setKeyBinding(90, Accelerators.modifierMask | 1);
    }

    public final BaseAction actionFor(UndoManager tracker) {
        return tracker.redoButtonAction;
    }
}
