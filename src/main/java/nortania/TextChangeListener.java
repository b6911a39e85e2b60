package nortania;

/**
 * Listener of a NotificationBatch: told about each changed compare item and about the end of the
 * outermost batch.
 */
public interface TextChangeListener {
    /**
     * Called once per changed item.
     */
    void changed(FileCompareItem item, boolean isForward, boolean inBatch);

    /**
     * Not called when a nested batch ends.
     */
    void batchEnded();
}
