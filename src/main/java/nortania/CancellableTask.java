package nortania;

/**
 * Diff job run by the compare thread; cancel makes a running job stop at its next check.
 */
public interface CancellableTask {
    /**
     * Failures of the diff are thrown as SyncException.
     */
    void run() throws SyncException;

    /**
     * May be called from another thread while run is working.
     */
    void cancel();
}
