package nortania;

public final class TaskException extends Exception {
	public final Object owner;
	
	/**
	 * This overload keeps the Page type for callers; the owner is stored as a plain object.
	 */
	public TaskException(LabeledInputField owner, String message) {
		this((Object) owner, message);
	}
	
	public TaskException(Object owner, String message) {
		super(message);
		this.owner = owner;
	}
}
