package nortania;

/**
 * Thrown when the user cancels closing a window (for instance on unsaved changes).
 */
public abstract class CloseVetoException extends RestoreException {
}
