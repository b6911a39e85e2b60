package nortania;

/**
 * Synchronize preview column showing the change (add, modify, remove) of a row.
 */
public final class ChangeColumn extends StringRenderer {
    public ChangeColumn() {
        super("Change");
    }

    public final String toText(Object value) {
        ChangeType type = ((ComparisonResult) value).target;
        // A row without a change type shows no text.
        return type != null ? type.label : null;
    }

    public final int compare(Object first, Object second, boolean ascending) {
        // Rows sort by label text, and the null-safe compare handles rows without a type.
        return CompareUtil.applyOrder(CompareUtil.compareNullSafe(toText(first), toText(second)), ascending);
    }
}
