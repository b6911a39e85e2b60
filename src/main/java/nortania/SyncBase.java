package nortania;

/** Base class that keeps a reference to its owning ListActionBar. */
abstract public class SyncBase extends SelectionActionBase {

    final public ListActionBar owner;

    public SyncBase(ListActionBar owner) {
        // The owner is required and fixed for the panel's lifetime.
        Checks.checkNotNull(owner);
        this.owner = owner;
    }
}
