package nortania;

/**
 * Notified when the compared directories or their comparison change.
 */
public interface Updatable {
    /**
     * Called with no details, so the receiver re-reads the state itself.
     */
    void update();
}
