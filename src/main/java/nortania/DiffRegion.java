package nortania;

/**
 * Diff region: inclusive index ranges startA..endA on the left and startB..endB on the right.
 * An empty side has end = start - 1.
 */
public final class DiffRegion {
    public int startA;
    public int endA;
    public int startB;
    public int endB;

    public DiffRegion(int startA, int endA, int startB, int endB) {
        this.startA = startA;
        this.endA = endA;
        this.startB = startB;
        this.endB = endB;
    }

    /**
     * For example 3..5 gives 3, and an empty side (end = start - 1) gives 0.
     */
    public final int lengthA() {
        return endA - startA + 1;
    }

    public final int lengthB() {
        return endB - startB + 1;
    }
}
