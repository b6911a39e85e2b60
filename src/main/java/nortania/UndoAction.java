package nortania;

public final class UndoAction extends BaseAction {
	private final UndoManager caretTracker;

	public UndoAction(UndoManager caretTracker) {
		super(ActionDefaults.getCloseDefaults());
		this.caretTracker = caretTracker;
	}

	/**
	 * Closing only resets the caret tracker.
	 */
	public void perform() {
		caretTracker.undo();
	}

}
