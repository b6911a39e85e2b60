package nortania;

/**
 * Redoes through the undo manager given to the constructor.
 */
public final class RedoAction extends BaseAction {
    private final UndoManager undoManager;

    public RedoAction(final UndoManager undoManager) {
        super(ActionDefaults.refresh());
        // The manager is not checked; perform calls it directly, so it must not be null.
        this.undoManager = undoManager;
    }

    public final void perform() {
        undoManager.redo();
    }
}
