package nortania;

/**
 * State of a compared entry: its two sides, its status and per-side flags.
 * {@link #toString()} marks absent sides with "-" around the status.
 */
public final class NodeState {

    public final DiffSides         left;
    public final DiffSides         right;
    public final boolean                leftModified;
    public final boolean                rightModified;
    public final MergeStatus         status;

    public final boolean                leftAbsent;
    public final boolean                rightAbsent;

    /**
     * Only status must be non-null; either side may be null. The absent flags come before the
     * modified flags here, unlike the field order.
     */
    public NodeState(DiffSides left, DiffSides right, MergeStatus status, boolean leftAbsent, boolean rightAbsent, boolean leftModified, boolean rightModified) {
        Checks.checkNotNull(status);
        this.left = left;
        this.right = right;
        this.leftModified = leftModified;
        this.rightModified = rightModified;
        this.status = status;
        this.leftAbsent = leftAbsent;
        this.rightAbsent = rightAbsent;
    }

    /**
     * For status S this gives "-S" with the left side absent, "S-" with the right side absent, and
     * "-S-" with both absent.
     */
    public String toString() {
        return (leftAbsent   ? "-" : "") + status + (rightAbsent  ? "-" : "");
    }

}
