/*
 * Holds a start and an end offset in each of two document versions. set checks that both sides are
 * non-negative and ordered before storing, and clear resets everything to 0.
 */
package nortania;

/**
 * Represents a range in the two versions of a document.
 */
public final class Range {

    public void clear() {
        this.start1 = 0;
        this.start2 = 0;
        this.end1 = 0;
        this.end2 = 0;
    }

    /**
     * Each side may be empty but never reversed. For example, set(2, 5, 4, 5) passes with an empty
     * second side at 5, while set(3, 0, 1, 0) fails the first check. The public fields can still
     * be assigned directly without these checks.
     */
    public void set(int start1, int start2, int end1, int end2) {
        Checks.checkState(0 <= start1 && start1 <= end1);
        Checks.checkState(0 <= start2 && start2 <= end2);
        this.start1 = start1;
        this.start2 = start2;
        this.end1 = end1;
        this.end2 = end2;
    }

    public int start1;
    public int start2;
    public int end1;
    public int end2;
}
