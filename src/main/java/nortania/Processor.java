package nortania;

/**
 * A unit of work that reports progress and may emit tasks; it fails with TaskCancelledException.
 */
public interface Processor {
   void process(ProgressSink progress, Acceptor tasks) throws TaskCancelledException;
}
