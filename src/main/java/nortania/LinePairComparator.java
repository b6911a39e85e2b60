package nortania;

/**
 * Compares two string arrays (lines or tokens) element by element; the range checks compare two
 * elements of the same side.
 */
public final class LinePairComparator implements DiffSource, RangeChecker {
    private String[] left;
    private String[] right;
    private Listener listener;

    /**
     * Must be called before any compare method.
     */
    public final void setLines(String[] left, String[] right, Listener listener) {
        // The arrays are kept as given, so changing them later changes the results.
        this.left = left;
        this.right = right;
        this.listener = listener;
    }

    public final int getLeftCount() {
        return left.length;
    }

    public final int getRightCount() {
        return right.length;
    }

    public final boolean matches(int leftIndex, int rightIndex) throws SyncException {
        listener.execute();
        // Elements must be non-null, because equals is called on the left one.
        return left[leftIndex].equals(right[rightIndex]);
    }

    public final boolean overlapsRange(int first, int second) throws SyncException {
        listener.execute();
        return left[first].equals(left[second]);
    }

    public final boolean containsRange(int first, int second) throws SyncException {
        listener.execute();
        return right[first].equals(right[second]);
    }
}
