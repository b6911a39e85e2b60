/*
 * Checked exception built from either a message or a wrapped cause.
 */
package nortania;

public final class ProcessException extends Exception {
  public ProcessException(String message) {
    super(message);
  }

  public ProcessException(Exception cause) {
    super(cause);
  }
}
