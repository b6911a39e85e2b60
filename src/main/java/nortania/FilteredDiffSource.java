/*
 * Builds index maps that leave out elements whose value is absent from the other side, so the diff
 * search runs on shorter sequences. The constructor loads the comparison and fills leftKept and
 * rightKept. The filtered counts and matches work in filtered indices, which read the original
 * values through the maps. transformX and transformY turn a filtered index back into a full one,
 * while getWidth and getHeight report the unfiltered sizes.
 */
package nortania;

/**
 * Filtered view of a comparison: elements whose value never occurs on the other side cannot
 * match and are left out, which shortens the diff search. Maps filtered indices back to the
 * full sequences.
 */
public final class FilteredDiffSource implements DiffSource, ViewTransform {
    private final Comparison comparison;
    private final Listener listener;
    private final int[] leftKept;
    private final int[] rightKept;

    public FilteredDiffSource(Comparison comparison, OptionFlag filter, Listener listener) throws SyncException {
        this.comparison = comparison;
        this.listener = listener;
        comparison.ensureLoaded();
        int[] left = comparison.getValues();
        int[] right = comparison.getOtherValues();
        if (filter.isEnabledFor(0)) {
            // Values index the presence tables, so they must be non-negative.
            int max = 0;
            for (int i = 0; i < left.length; i++) max = Math.max(max, left[i]);
            for (int i = 0; i < right.length; i++) max = Math.max(max, right[i]);
            // Sizing the tables max+1 makes the largest value a valid index. Example: left {3,5,3}
            // and right {5,7} give max 7, leftKept [1] and rightKept [0].
            boolean[] inLeft = new boolean[max + 1];
            boolean[] inRight = new boolean[max + 1];
            for (int i = 0; i < left.length; i++) inLeft[left[i]] = true;
            for (int i = 0; i < right.length; i++) inRight[right[i]] = true;
            this.leftKept = keep(left, inRight);
            this.rightKept = keep(right, inLeft);
        } else {
            // Without the filter every index is kept, so both transforms map each index to itself.
            this.leftKept = keep(left, null);
            this.rightKept = keep(right, null);
        }
    }

    /** Indices of the values that occur on the other side (all indices without a filter). */
    private static int[] keep(int[] values, boolean[] other) {
        // The first pass counts and the second fills, so the array has exactly the kept length.
        int count = 0;
        for (int i = 0; i < values.length; i++) {
            if (other == null || other[values[i]]) count++;
        }
        int[] kept = new int[count];
        int k = 0;
        for (int i = 0; i < values.length; i++) {
            if (other == null || other[values[i]]) kept[k++] = i;
        }
        return kept;
    }

    public final int getLeftCount() {
        return leftKept.length;
    }

    public final int getRightCount() {
        return rightKept.length;
    }

    public final boolean matches(int leftIndex, int rightIndex) throws SyncException {
        // The listener is invoked once for every pair probed, which can be many times per search.
        listener.execute();
        return comparison.getValues()[leftKept[leftIndex]] == comparison.getOtherValues()[rightKept[rightIndex]];
    }

    public final int transformX(int x) {
        // Continuing the example above, transformX(0) gives 1.
        return leftKept[x];
    }

    public final int transformY(int y) {
        return rightKept[y];
    }

    public final int getWidth() {
        // These are the full counts, unlike getLeftCount and getRightCount.
        return comparison.getLeftCount();
    }

    public final int getHeight() {
        return comparison.getRightCount();
    }
}
