package nortania;

/**
 * Owner of a two-file comparison: gives the loaded file comparison that the differences belong to.
 */
public interface ComparisonSource {
    /**
     * Returns the comparison of the two loaded files that this owner's differences belong to.
     */
    FilePairLines getComparison();
}
