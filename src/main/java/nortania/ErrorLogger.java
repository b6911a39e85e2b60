/*
 * Receives error and warning messages, each with a Throwable cause.
 */
package nortania;

public interface ErrorLogger {
    void logError(String message, Throwable cause);

    void logWarning(String message, Throwable cause);
}
