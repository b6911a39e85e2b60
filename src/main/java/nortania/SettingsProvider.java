package nortania;

public final class SettingsProvider implements ResourceLookup {
  private final Logger2 store = new ConsoleLogger();

  /**
   * Every name maps to the same shared logger, and localName is not consulted.
   */
  public Logger2 find(String localName) {
    return store;
  }
}
