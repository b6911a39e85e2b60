/*
 * A column labelled "Type" that shows each compare item's combined digest label and sorts items by
 * comparing their combined digests.
 */
package nortania;

public final class TypeComparator extends TextOnlyItemRenderer {
    public TypeComparator() {
        super("Type");
    }

    private static int compareValues(final FileCompareItem object1,
                                     final FileCompareItem object2,
                                     final boolean ascending) {
        // Null items bypass applyOrder, so a null sorts before any item in both directions.
        if (object1 == null && object2 == null) return 0;
        if (object1 == null) return -1;
        if (object2 == null) return 1;

        final int difference =
          CompareUtil.compareNullSafe(object1.getCombinedDigest(),
                                      object2.getCombinedDigest());
        // The digest comparison is null-safe, and the ascending flag is applied to its result.
        return CompareUtil.applyOrder(difference, ascending);
    }

    private static String keyOf(final FileCompareItem item) {
        // Unlike sorting, the label needs a non-null combined digest.
        return item.getCombinedDigest().label;
    }

    public final String getText(final Object object) {
        return keyOf((FileCompareItem)object);
    }

    public final int compare(final Object object1, final Object object2,
                             final boolean ascending) {
        return compareValues((FileCompareItem)object1,
                             (FileCompareItem)object2, ascending);
    }
}
