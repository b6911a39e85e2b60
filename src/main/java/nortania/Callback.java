package nortania;

/**
 * A callback.
 */
public interface Callback {
    /**
     * Executes this callback.
     */
    public void execute();
}
