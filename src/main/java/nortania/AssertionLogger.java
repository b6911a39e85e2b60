/*
 * Sends errors and warnings, each with a throwable, to the logger named "assertions". Errors go at
 * error level and warnings at trace level, and the logger is looked up again on every call.
 */
package nortania;

/**
 * Forwards assertion messages to the "assertions" logger.
 */
public final class AssertionLogger implements ErrorLogger {
  @Override
  public final void logError(String message, Throwable e) {
    getLogger().error(message, e);
  }

  @Override
  public final void logWarning(String message, Throwable e) {
    getLogger().trace(message, e);
  }

  private static LoggerFacade getLogger() {
    return LoggerFactory.getLogger("assertions");
  }
}
