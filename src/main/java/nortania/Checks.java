package nortania;

/**
 * Precondition checks that throw on failure, and reporting of errors and exceptions to the
 * installed error logger.
 */
public final class Checks {
    /**
     * Until setLogger is called, errors go to an AssertionLogger.
     */
    private static ErrorLogger errorLogger = new AssertionLogger();

    private Checks() {
    }

    public static void setLogger(ErrorLogger logger) {
        // A null logger is refused, so errorLogger is never null.
        checkNotNull(logger);
        errorLogger = logger;
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    public static void checkState(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }

    public static void checkState(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    /** Fails unless min <= value <= max. */
    public static void checkRange(double min, double value, double max) {
        // Both bounds are inclusive, so checkRange(0, 1, 1) passes.
        if (value < min || value > max) {
            throw new IllegalArgumentException(value + " not in [" + min + ", " + max + "]");
        }
    }

    /** Reports a program error and throws it. */
    public static void failWithBug(String message) {
        IllegalStateException e = new IllegalStateException(message);
        // The error is logged before it is thrown, so it is recorded even if a caller catches it.
        errorLogger.logError(message, e);
        throw e;
    }

    public static void logException(Throwable e) {
        // A null message becomes the text "null" through String.valueOf.
        errorLogger.logError(String.valueOf(e.getMessage()), e);
    }

    public static void logError(String message) {
        errorLogger.logError(message, null);
    }

    public static void logFatal(Throwable e) {
        errorLogger.logError("Fatal: " + e, e);
    }

    /** Writes the error to the given logger and reports it as a warning. */
    public static void reportError(String message, LoggerFacade logger) {
        logger.error(message);
        // The error goes to both loggers: to the given one as an error and to the installed one as
        // a warning.
        errorLogger.logWarning(message, null);
    }
}
