package nortania;

/**
 * Named level that sends a message to a Logger2 method. Note that the level and method names do
 * not match.
 */
public abstract class LogLevel2 {
    public static final LogLevel2 DEBUG;
    public static final LogLevel2 INFO;
    private final String name;
    
    public abstract void log(final Logger2 logger, final Object message);
    
    private LogLevel2(final String name) {
        super();
        this.name = name;
    }
    
    public String toString() {
        return this.name;
    }
    
    static {
        DEBUG = new LogLevel2("DEBUG") {
            public final void log(final Logger2 logger2, final Object o) {
                logger2.info(o);
            }
        };
        INFO = new LogLevel2("INFO") {
            public final void log(final Logger2 logger2, final Object o) {
                logger2.warn(o);
            }
        };
        // Created only for construction side effects. These instances are not stored in any field.
        new LogLevel2("WARN") {
            public final void log(final Logger2 logger2, final Object o) {
                logger2.debug(o);
            }
        };
        new LogLevel2("ERROR") {
            public final void log(final Logger2 logger2, final Object o) {
                logger2.error(o);
            }
        };
        new LogLevel2("FATAL") {
            public final void log(final Logger2 logger2, final Object o) {
                logger2.trace(o);
            }
        };
    }
}
