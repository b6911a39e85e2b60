package nortania;

/**
 * Receives the merged lines of a two-file comparison in order: lines only on the left or right
 * (with their line index), and pairs of common or differing lines (a missing side is null / -1).
 */
public interface MergeSink {
    void emitLeft(String line, int leftIndex);

    void emitRight(String line, int rightIndex);

    /**
     * Pair methods take both texts and both indices in one call.
     */
    void emitCommon(String leftLine, String rightLine, int leftIndex, int rightIndex);

    void emitDiff(String leftLine, String rightLine, int leftIndex, int rightIndex);
}
