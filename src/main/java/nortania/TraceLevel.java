/*
 * Maps a named level to exactly one LoggerFacade call through an anonymous subclass per level,
 * with every instance created once in the static initializer; toString returns the name given at
 * creation.
 */
package nortania;

/**
 * Named level that sends a message to a LoggerFacade method. Note that the level and method names do
 * not match.
 */
public abstract class TraceLevel {
    public static final TraceLevel DEBUG;
    public static final TraceLevel INFO;
    private final String name;
    
    public abstract void log(final LoggerFacade logger, final Object message);
    
    /**
     * The constructor is private, so the anonymous subclasses in the static block are the only
     * levels.
     */
    private TraceLevel(final String name) {
        super();
        this.name = name;
    }
    
    public String toString() {
        return this.name;
    }
    
    static {
        // A caller logging at DEBUG gets an info call, and one logging at INFO gets a warn call.
        DEBUG = new TraceLevel("DEBUG") {
            public final void log(final LoggerFacade logger2, final Object o) {
                logger2.info(o);
            }
        };
        INFO = new TraceLevel("INFO") {
            public final void log(final LoggerFacade logger2, final Object o) {
                logger2.warn(o);
            }
        };
        new TraceLevel("WARN") {
            public final void log(final LoggerFacade logger2, final Object o) {
                logger2.debug(o);
            }
        };
        new TraceLevel("ERROR") {
            public final void log(final LoggerFacade logger2, final Object o) {
                logger2.error(o);
            }
        };
        new TraceLevel("FATAL") {
            public final void log(final LoggerFacade logger2, final Object o) {
                logger2.trace(o);
            }
        };
    }
}
