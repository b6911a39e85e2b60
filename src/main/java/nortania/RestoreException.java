package nortania;

/**
 * Thrown while a window is being closed to veto the close.
 */
public class RestoreException extends Exception {
}
