package nortania;

/**
 * Load options of a three-way compare; being final it cannot be subclassed.
 */
public final class ThreeWayLoadOptions {
    /** Line number of the first change report entry in the document. */
    public int startIndex;
}
