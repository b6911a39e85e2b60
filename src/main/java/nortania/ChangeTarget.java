package nortania;

/**
 * Told once the document changes have settled (after the watcher's delay).
 */
public interface ChangeTarget {
    /**
     * It takes no arguments, so the receiver reads the current state itself.
     */
    void notifyChange();
}
