/*
 * Single shared reporter, created at class load, that writes the message of a missing-element
 * exception to the "q.description.xml" logger at debug level.
 */
package nortania;

public final class DescriptionErrorReporter {
    private static final LoggerFacade descriptionLog;
    private static DescriptionErrorReporter instance;
    
    public static DescriptionErrorReporter getInstance() {
        return DescriptionErrorReporter.instance;
    }
    
    private DescriptionErrorReporter() {
    }
    
    public final void reportError(final ElementNotFoundException exception) {
        // Only the message is logged, not the stack trace.
        DescriptionErrorReporter.descriptionLog.debug(exception.getMessage());
    }
    
    static {
        descriptionLog = LoggerFactory.getLogger("q.description.xml");
        DescriptionErrorReporter.instance = new DescriptionErrorReporter();
    }
}
