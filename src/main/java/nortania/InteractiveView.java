package nortania;

/**
 * Compare panel that can be switched between interactive and non-interactive (e.g. while a
 * comparison runs).
 */
public interface InteractiveView {
  /**
   * Called with false to block user input, and with true to restore it.
   */
  void setInteractive(boolean interactive);
}
