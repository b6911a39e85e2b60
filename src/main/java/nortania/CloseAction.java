package nortania;

public final class CloseAction extends BaseAction {
	private final CaretTracker caretTracker;

	public CloseAction(CaretTracker caretTracker) {
		super(ActionDefaults.getCloseDefaults());
		this.caretTracker = caretTracker;
	}

	/**
	 * Closing only resets the caret tracker.
	 */
	public void performAction() {
		caretTracker.reset();
	}

}
