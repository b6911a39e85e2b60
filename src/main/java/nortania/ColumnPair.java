package nortania;

/**
 * Gives access to two related {@link TextLine}s.
 */
public interface ColumnPair {

    /**
     * First line of the pair.
     */
    TextLine first();

    TextLine second();
}
