package nortania;

public final class UndoAction extends BaseAction {
	private final UndoManager undoManager;

	public UndoAction(UndoManager undoManager) {
		super(ActionDefaults.getCloseDefaults());
		this.undoManager = undoManager;
	}

	/**
	 * Undoes the last edit of the undo manager.
	 */
	public void perform() {
		// No canUndo check is made here before undoing.
		undoManager.undo();
	}

}
