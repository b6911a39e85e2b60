package nortania;

/** A listener with a single action to execute. */
public interface Listener {

    /** Executes the action.
     * @throws ComparisonException if the listener failed
     */
    void execute() throws ComparisonException;

}
