package nortania;

/**
 * A licence file (or a value in it) that cannot be read or whose signature does not verify.
 */
public final class ProcessingException extends LicenseException {
    public ProcessingException(String message) {
        super(message);
    }

    /**
     * Keeps the underlying exception as the cause.
     */
    public ProcessingException(Exception cause) {
        super(cause);
    }
}
