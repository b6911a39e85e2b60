package nortania;

public final class CloseAction extends BaseAction {
	private final UndoManager caretTracker;

	public CloseAction(UndoManager caretTracker) {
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
