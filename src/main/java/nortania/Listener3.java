package nortania;

/**
 * Callback that receives a Processor.
 */
public interface Listener3 {
    void accept(final Processor processor);
}
