package nortania;

/**
 * Callback that receives a Processor.
 */
public interface ProcessorRunner {
    void accept(final Processor processor);
}
