package nortania;

/**
 * Repeats the owner's last search in a fixed direction.
 */
public final class FindAgainAction extends BaseAction {
  private final FindAction owner;
  private final boolean reversed;

  public FindAgainAction(FindAction owner, String text, boolean reversed) {
    super(text);
    this.owner = owner;
    this.reversed = reversed;
    // Starts disabled; it stays unusable until something enables it.
    setEnabled(false);
  }

  public void perform() {
    // The first argument is always false; only the direction differs between instances.
    owner.findAgain(false, reversed);
  }
}
