package nortania;

/**
 * Fuzzy comparison based on a similarity measure of two input lines.
 * Each matching token sequence adds its length times its integer logarithm
 * to the base 3, limited at a minimum of 1, to the total weight.
 * <p>
 * The lines are considered a match if the total weight of matching
 * regions is at least 80% of the average number of tokens.
 */
public final class ComparisonDistance implements Resolver, DiffMatchListener {
    private final TokenSplitter splitter;
    private final LinePairComparator lineComparator;
    private long accumulatedWeight;
    
    public ComparisonDistance(final TokenSplitter splitter) {
        this.splitter = splitter;
        lineComparator = new LinePairComparator();
    }

    public final void setBounds(final int leftRow, final int leftEnd,
            final int rightRow, final int rightEnd) {
        // The diff engine reports equal runs, so both sides must have the same length.
        Checks.checkState(leftEnd - leftRow == rightEnd - rightRow);
        final int len = leftEnd - leftRow + 1;
        // Example: a run of 9 tokens has log3 of 2 and adds 18; runs of 1 or 2 have log3 0 and
        // still add their length.
        accumulatedWeight += len * Math.max(logBase(len, 3), 1);
    }
    
    public final boolean matches(final String lineLeft, final String lineRight,
            final Listener listener) throws SyncException {
        final String[] tokensLeft = splitter.split(
                WhitespaceNormalizer.collapseWhitespace(lineLeft.trim())).labels;
        final String[] tokensRight = splitter.split(
                WhitespaceNormalizer.collapseWhitespace(lineRight.trim())).labels;
        lineComparator.setLines(tokensLeft, tokensRight, listener);
        // Reset before each diff, because setBounds adds to this field during computeDiff.
        accumulatedWeight = 0;
        final DiffEngine diffEngine = new DiffEngine(lineComparator,
                this, Integer.MAX_VALUE);
        diffEngine.computeDiff();
        final int minimumSimilarity =
                (tokensLeft.length + tokensRight.length) / 2;
        // Example: 10 and 6 tokens average 8; a match needs weight 10*w >= 64, so w >= 7. The max
        // with 1 keeps two empty lines from matching trivially.
        return (10L * accumulatedWeight
                    >= 8 * Math.max(minimumSimilarity, 1));
    }
    
    /**
     * Returns -1 for zero or less; 1 and 2 give 0 and 3 gives 1.
     */
    private static int logBase(int number, final int base) {
        //
        // Integer logarithm computed by repeated division.
        //
        int result = -1;
        while (number > 0) {
            ++result;
            number /= base;
        }
        return result;
    }
}
