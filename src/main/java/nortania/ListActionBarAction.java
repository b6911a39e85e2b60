package nortania;

/** Base class that keeps a reference to its owning ListActionBar. */
abstract public class ListActionBarAction extends SelectionActionBase {

    final public ListActionBar owner;

    public ListActionBarAction(ListActionBar owner) {
        // The owner is required and fixed for the panel's lifetime.
        Checks.checkNotNull(owner);
        this.owner = owner;
    }
}
