package nortania;

/**
* Our generic Log interface.
*/
public interface LoggerFacade {

  /** @return true if this logger is active and shows any output. */
  boolean isEnabled();

  void info(Object message);

  void info(Object message, Throwable t);

  void warn(Object message);

  /**
   * Unlike the other levels, debug has no Throwable overload.
   */
  void debug(Object message);

  void warn(Object message, Throwable t);

  void error(Object message);

  void error(Object message, Throwable t);

  void trace(Object message);

  void trace(Object message, Throwable t);
}
