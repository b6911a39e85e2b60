package nortania;

/**
 * Lets the receiving object know that something has changed.
 */
public interface Listener2 {
    /**
     * Carries no details; listeners must query the source for what changed.
     */
    public void changed();
}
