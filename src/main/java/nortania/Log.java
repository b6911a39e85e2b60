package nortania;

/** An error that signals a failed internal check. */
public final class Log extends Error {
    
    //////////////////////////////////////////////////////////  factory
    
    public static final void fail( final String msg ) {
      // Always throws, but callers in non-void methods still need a return after it.
      throw new Log( msg );
    }

    /** Logs an error message without throwing. */
    public static void error( final String msg ) {
      LoggerFactory.getLogger( "nortania" ).error( msg );
    }

    private Log( final String msg ) {
        super( msg );
    }
    
    /**
     * As an Error, this passes through catch blocks for Exception.
     */
    public Log( final Throwable cause ) {
      super( cause );
    }
}
