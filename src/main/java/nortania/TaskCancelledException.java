package nortania;

/**
 * Thrown when a background task stops before completion, usually because it was cancelled.
 */
public final class TaskCancelledException extends Exception {
    /**
     * Checked, so callers of a background task must handle cancellation.
     */
    public TaskCancelledException() {
    }
}
