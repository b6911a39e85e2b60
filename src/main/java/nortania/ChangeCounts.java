package nortania;

/**
 * Line change counts of a file comparison: total lines, lines added, removed and changed.
 */
public final class ChangeCounts {
    public final int total;
    public final int added;
    public final int removed;
    public final int changed;

    /**
     * Values are kept as given; nothing checks them against the total.
     */
    public ChangeCounts(int total, int added, int removed, int changed) {
        this.total = total;
        this.added = added;
        this.removed = removed;
        this.changed = changed;
    }
}
