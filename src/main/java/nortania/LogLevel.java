package nortania;

/**
 * Defines named log levels, each an anonymous subclass whose log method sends the message to one
 * LoggerFacade method. The private constructor limits the levels to those declared in this class,
 * and toString gives the name passed in.
 */
public abstract class LogLevel {
   public static final LogLevel INFO = new LogLevel("Info") {
      public final void log(LoggerFacade logger, Object message) {
         logger.warn(message);
      }
   };
   private final String name;

   static {
      new LogLevel("Debug") {
         public final void log(LoggerFacade logger, Object message) {
            logger.info(message);
         }
      };
      new LogLevel("Warn") {
         public final void log(LoggerFacade logger, Object message) {
            logger.debug(message);
         }
      };
      new LogLevel("Error") {
         public final void log(LoggerFacade logger, Object message) {
            logger.error(message);
         }
      };
      new LogLevel("Fatal") {
         public final void log(LoggerFacade logger, Object message) {
            logger.trace(message);
         }
      };
   }

   /**
    * Each level forwards the message to the LoggerFacade method it picks.
    */
   public abstract void log(LoggerFacade logger, Object message);

   private LogLevel(String name) {
      this.name = name;
   }

   /**
    * Returns the level name, for example "Info" for INFO.
    */
   public String toString() {
      return this.name;
   }
}
