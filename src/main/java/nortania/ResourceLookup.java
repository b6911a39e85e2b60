package nortania;

/**
 * Looks up a LoggerFacade by name.
 */
public interface ResourceLookup {
    LoggerFacade find(String name);
}
