/*
 * Gives subclasses two range checks over their value arrays. Each check first runs the listener
 * through ensureLoaded, so a ComparisonException from the listener stops the check before any
 * array is read. Subclasses supply the arrays and their length.
 */
package nortania;

/**
 * Abstract base class for comparison implementations.
 */
public abstract class Comparison implements DiffSource, RangeChecker {

    private final Listener             listener;

    public Comparison(Listener listener) {
        this.listener = listener;
    }

    public abstract int getLength();

    public abstract int[] getValues();

    public abstract int[] getOtherValues();

    /**
     * This returns true exactly when the values at both ends are equal. For example, with values
     * {7, 3, 7}, overlapsRange(0, 2) is true and overlapsRange(0, 1) is false. An index outside
     * the array throws.
     */
    public final boolean overlapsRange(int start, int end) throws ComparisonException {
        ensureLoaded();
        boolean firstIsHigher = getValues()[start] == getValues()[end];
        if (firstIsHigher) {
            return true;
        }
        return false;
    }

    public final boolean containsRange(int start, int end) throws ComparisonException {
        ensureLoaded();
        boolean secondIsHigher = getOtherValues()[start] == getOtherValues()[end];
        if (secondIsHigher) {
            return true;
        }
        return false;
    }

    /**
     * This runs on every range check, not once, so the listener's work repeats on each call.
     */
    public final void ensureLoaded() throws ComparisonException {
        listener.execute();
    }

}
