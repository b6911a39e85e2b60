package nortania;

/**
 * An object reference that cannot be written correctly (written twice, or only as a reference).
 */
public final class ReferenceException extends WrappedException {
    /**
     * Carries only a message, with no cause attached.
     */
    public ReferenceException(String message) {
        super(message);
    }
}
