package nortania;

/**
 * Checked failure of an action's perform.
 */
public final class ActionException extends Exception {
	/**
	 * With a non-null cause the message is the cause's toString().
	 */
	public ActionException(Throwable cause) {
		super(cause);
	}
}
