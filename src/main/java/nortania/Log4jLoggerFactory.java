package nortania;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

/**
 * Log4j specific factory for building loggers.
 */
public final class Log4jLoggerFactory implements ResourceLookup {

   private Log4jLoggerFactory() {
   }

   /**
    * Factory method.
    */
   public static Log4jLoggerFactory configure(File propFile) {
      Checks.checkNotNull(propFile);
      PropertyConfigurator.configure(propFile.getAbsolutePath());
      return new Log4jLoggerFactory();
   }

   /**
    * Map from category name to its corresponding logger.
    */
   private final Map loggers = new HashMap();
   private Logger logger;

   /**
    * Factory method.
    */
   public final LoggerFacade find(String category) {
      // A null category is stored under the empty name, which maps to the root logger.
      if (category == null) {
         category = "";
      }
      // Loggers are cached per category, so repeated lookups return the same wrapper; access to
      // the map is synchronized on the map.
      synchronized (loggers) {
         LoggerFacade log = (LoggerFacade) loggers.get(category);
         if (log == null) {
            log = createLogger(category);
            loggers.put(category, log);
         }
         return log;
      }
   }

   private LoggerFacade createLogger(String category) {
      Logger logger = category.length() > 0
                      ? Logger.getLogger(category)
                      : Logger.getRootLogger();
      if (getInternalLogger().isDebugEnabled()) {
         getInternalLogger().debug(
                "Category '" + category + "' : " + logger.getEffectiveLevel());
      }
      return new Log4jLogger(logger);
   }

   /**
    * This logger may be used to debug log4j.
    */
   private Logger getInternalLogger() {
      // Created lazily on first use.
      if (logger == null) {
         logger = Logger.getLogger("q.log4j");
      }
      return logger;
   }

}
