package nortania;

/**
 * A settings document that does not have the expected structure.
 */
public final class InvalidFormatException extends WrappedException {
    /**
     * Only a message is passed; this constructor takes no cause.
     */
    public InvalidFormatException(String message) {
        super(message);
    }
}
