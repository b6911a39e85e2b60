package nortania;

import javax.swing.Icon;

/**
 * Left file column of the directory compare table: the item name for every row (the right file
 * column starts hidden), with the left file's modification time appended when displayFileTime is
 * set and the left file exists.
 */
public final class LeftFileColumn extends ItemRenderer {
    public boolean displayFileTime;

    public LeftFileColumn() {
        super("Left File");
    }

    public final String getText(Object object) {
        FileCompareItem item = (FileCompareItem) object;
        if (displayFileTime && item.leftModified != null) {
            // Date.toString uses the default time zone and a fixed English layout, not the user's
            // locale.
            return item.getName() + " (" + new java.util.Date(item.leftModified.longValue()) + ")";
        }
        return item.getName();
    }

    /**
     * Sorting ignores displayFileTime; compareItems alone decides the order.
     */
    public final int compare(Object first, Object second, boolean ascending) {
        return compareItems(first, second, ascending);
    }

    public final Icon getIcon(Object object) {
        return null;
    }
}
