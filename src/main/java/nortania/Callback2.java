/*
 * Declares a no-argument callback with no result that implementers run through invoke.
 */
package nortania;

public interface Callback2 {
  void invoke();

}
