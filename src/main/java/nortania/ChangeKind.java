package nortania;

/**
 * Fixed set of change categories, each with its display color; instances are compared by identity.
 */
public final class ChangeKind {
    public static final ChangeKind CHANGED = new ChangeKind("changed", DiffColors.changed);
    public static final ChangeKind CHANGED_EQUAL_BASE = new ChangeKind("changed-equal-base", DiffColors.changedEqualBase);
    public static final ChangeKind ADDED = new ChangeKind("added", DiffColors.added);
    public static final ChangeKind ADDED_EQUAL_BASE = new ChangeKind("added-equal-base", DiffColors.addedEqualBase);
    public static final ChangeKind REMOVED = new ChangeKind("removed", DiffColors.removed);
    public static final ChangeKind REMOVED_EQUAL_BASE = new ChangeKind("removed-equal-base", DiffColors.removedEqualBase);
    private final String label;
    /**
     * The color style used to draw this kind of change.
     */
    public final DiffColor style;

    private ChangeKind(String label, DiffColor style) {
        this.label = label;
        this.style = style;
    }

    public final String toString() {
        return this.label;
    }
}
