package nortania;

/**
 * Role of a button added to a dialog button bar: the primary (accepting) or secondary
 * (cancelling) button.
 */
public final class ButtonRole {
	/**
	 * Same values as ButtonPlacement.MAIN and SIDE.
	 */
	public static final DialogResult PRIMARY = DialogResult.AFFIRMATION;
	public static final DialogResult SECONDARY = DialogResult.CANCEL;

	private ButtonRole() {
	}
}
