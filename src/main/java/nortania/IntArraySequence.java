/*
 * Compares two integer arrays index by index for the Comparison checks. The stored length comes
 * from the constructor and is separate from the two array lengths that getLeftCount and
 * getRightCount report.
 */
package nortania;

/**
 * A {@link Comparison} over two integer arrays.
 */
public final class IntArraySequence extends Comparison {

    private final int          length;
    private final int[]        values;
    private final int[]        otherValues;

    public IntArraySequence(int len, int[] values, int[] otherValues, Listener listener) {
        super(listener);
        this.length = len;
        this.values = values;
        this.otherValues = otherValues;
    }

    public final int getLength() {
        return this.length;
    }

    public final int[] getValues() {
        return this.values;
    }

    public final int[] getOtherValues() {
        return this.otherValues;
    }

    public final int getLeftCount() {
        return this.values.length;
    }

    public final int getRightCount() {
        return this.otherValues.length;
    }

    /**
     * The listener runs before every lookup. For example, with values[2] = 5 and otherValues[4] =
     * 5, matches(2, 4) is true. An out-of-range index throws.
     */
    public final boolean matches(int leftIndex, int rightIndex) throws ComparisonException {
        ensureLoaded();

        if (values[leftIndex] == otherValues[rightIndex]) {
            return true;
        }
        return false;
    }
}
