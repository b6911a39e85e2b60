/*
 * Lookup that ignores the requested name and always returns this instance's single console logger.
 */
package nortania;

public final class SharedLoggerLookup implements ResourceLookup {
  private final LoggerFacade sharedLogger = new ConsoleLogger();

  public LoggerFacade find(String localName) {
    return sharedLogger;
  }
}
