package nortania;

/**
 * Lets the receiving object know that something has changed.
 */
public interface DateTimeChangeListener {
    /**
     * Carries no details; listeners must query the source for what changed.
     */
    public void changed();
}
