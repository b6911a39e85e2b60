/*
 * Hands out loggers from a replaceable lookup and creates a SharedLoggerLookup on first use if
 * none was set. Loggers fetched before setProvider stay the ones the earlier lookup returned.
 */
package nortania;

public final class LoggerFactory {
    private static ResourceLookup provider = null;
    
    public static synchronized void setProvider(final ResourceLookup provider) {
        LoggerFactory.provider = provider;
    }
    
    public static LoggerFacade getLogger(final String s) {
        return getProvider().find(s);
    }
    
    private static synchronized ResourceLookup getProvider() {
        if (LoggerFactory.provider == null) {
            LoggerFactory.provider = new SharedLoggerLookup();
        }
        return LoggerFactory.provider;
    }
}
