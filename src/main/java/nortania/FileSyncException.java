package nortania;

/** Exception carrying only a message. */
public final class FileSyncException extends WrappedException {

    /** Creates an exception without a cause.
     * @param message a short description of the error */
    public FileSyncException(String message) {
        // Only the message is passed to WrappedException; no cause is given.
        super(message);
    }

}
