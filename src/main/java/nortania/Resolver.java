package nortania;

/**
 * Strategy deciding whether two lines (or texts) count as matching.
 */
public interface Resolver {
    /**
     * May throw SyncException instead of returning an answer.
     */
    boolean matches(String left, String right, Listener listener) throws SyncException;
}
