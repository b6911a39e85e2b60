/*
 * Fixed set of six change kinds, each pairing a label returned by toString with the DiffColor from
 * Highlights used to paint it. The class is final with a private constructor, so these six
 * constants are the only instances and can be compared by identity.
 */
package nortania;

public final class ChangeKind {
    public static final ChangeKind CHANGED = new ChangeKind("changed", Highlights.CHANGED);
    public static final ChangeKind CHANGED_EQUAL_BASE = new ChangeKind("changed-equal-base", Highlights.CHANGED_EQUAL_BASE);
    public static final ChangeKind ADDED = new ChangeKind("added", Highlights.ADDED);
    public static final ChangeKind ADDED_EQUAL_BASE = new ChangeKind("added-equal-base", Highlights.ADDED_EQUAL_BASE);
    public static final ChangeKind REMOVED = new ChangeKind("removed", Highlights.REMOVED);
    public static final ChangeKind REMOVED_EQUAL_BASE = new ChangeKind("removed-equal-base", Highlights.REMOVED_EQUAL_BASE);
    private final String label;
    /**
     * Highlight color for this kind, taken from the matching Highlights constant.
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
