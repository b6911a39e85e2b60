/*
 * Checked exception that records which field, or other object, held the invalid input, together
 * with the message.
 */
package nortania;

public final class InvalidInputException extends Exception {
	public final Object owner;
	
	public InvalidInputException(LabeledInputField owner, String message) {
		this((Object) owner, message);
	}
	
	public InvalidInputException(Object owner, String message) {
		super(message);
		this.owner = owner;
	}
}
