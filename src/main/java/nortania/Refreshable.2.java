package nortania;

/**
 * Interface for objects which may refresh their view.
 */
public interface Refreshable {

  /**
   * Asks the object to refresh its view.
   */
  void refresh();
}
