package nortania;

/**
 * Base class that collects a subset of the row keys of a
 * {@link Comparison}. Subclasses supply one key per row via
 * {@link #computeKeys}; {@link #merge} picks rows according to an
 * {@link OptionFlag}.
 */
public abstract class IndexMapping {

    /**
     * For each selected row, its position in the key array; used by getOriginalIndex.
     */
    private final int[] originalIndices;
    public final int[] selectedIndices;
    private final Comparison source;

    public int size;

    /**
     * Sizes both buffers to the number of keys of {@code comparison}, so
     * {@link #merge} never needs to grow them.
     */
    public IndexMapping(Comparison comparison) {
        source = comparison;
        // Both arrays have one slot per key, so merge can never add more entries than there are
        // rows.
        selectedIndices = new int[computeKeys(source).length];
        originalIndices = new int[computeKeys(source).length];
        size = 0;
    }

    /** Returns the candidate keys for {@code sync} — one per row. */
    public abstract int[] computeKeys(Comparison sync);

    /**
     * Returns the position in the key array of the {@code i}th
     * selected row.
     */
    public final int getOriginalIndex(int i) {
        // Valid only for i below size; entries at and beyond size are unused.
        return originalIndices[i];
    }

    /**
     * Appends every row whose key's count in {@code other} does not
     * match {@code flag}; rows whose count matches are skipped.
     *
     * <p>Recomputes keys from {@link #source} on every call.
     */
    public final void merge(
            IndexMapping other,
            OptionFlag flag
    ) {
        Checks.checkNotNull(flag);

        // Both key sets come from this mapping's own source, so the counts refer to the same
        // comparison.
        int[] thisKeys = computeKeys(source);
        int[] otherKeys = other.computeKeys(source);

        int[] counts = countKeys(otherKeys, source);
        byte[] marks = classify(thisKeys, counts, flag);

        for (int i = 0; i < thisKeys.length; i++) {
            // Only EXCLUDE drops a row; NEVER rows are kept like unmarked ones.
            if (marks[i] != 1) {
                // size is not reset, so a second merge appends after the first; more than one
                // merge could overflow the buffers.
                selectedIndices[size] = thisKeys[i];
                originalIndices[size] = i;
                size++;
            }
        }
    }

    /**
     * Tally how many times each key appears in {@code keys}. Keys are
     * expected to lie in {@code [0, comparison.size())}.
     */
    private static int[] countKeys(
            int[] keys,
            Comparison comparison
    ) {
        int[] counts = new int[comparison.getLength()];

        for (int i = 0; i < keys.length; i++) {
            // A key outside 0..comparison.size()-1 throws ArrayIndexOutOfBoundsException.
            counts[keys[i]]++;
        }

        return counts;
    }

    /**
     * Row marks set by {@link #classify}; {@link #merge} drops only rows
     * marked {@link #EXCLUDE}.
     */
    private static final byte EXCLUDE = 1;

    private static final byte NEVER = 2;

    /**
     * Marks rows whose key count matches {@code flag} as {@link #EXCLUDE};
     * the other rows are marked {@link #NEVER} when
     * {@code flag.neverActive()} holds.
     */
    private static byte[] classify(
            int[] keys,
            int[] counts,
            OptionFlag flag
    ) {
        byte[] marks = new byte[keys.length];

        for (int i = 0; i < keys.length; i++) {
            // Example: if other holds key 5 twice, the flag is asked about count 2 for every row
            // with key 5.
            if (flag.isEnabledFor(counts[keys[i]])) {
                marks[i] = EXCLUDE;
            } else if (flag.neverActive()) {
                marks[i] = NEVER;
            }
        }

        return marks;
    }
}
