package nortania;

import javax.swing.Icon;

/**
 * Right file column of the directory compare table: the item name, with the right file's
 * modification time appended when displayFileTime is set.
 */
public final class RightFileColumn extends ItemRenderer {
    public boolean displayFileTime;

    public RightFileColumn() {
        super("Right File");
    }

    public final String getText(Object object) {
        FileCompareItem item = (FileCompareItem) object;
        // No text when the right side is missing or is a directory.
        if (!item.getRightFile().isFile()) {
            return null;
        }
        // Without a stored time the plain name is shown, even with displayFileTime set.
        if (displayFileTime && item.rightModified != null) {
            // Date.toString gives a fixed format in the default time zone.
            return item.getName() + " (" + new java.util.Date(item.rightModified.longValue()) + ")";
        }
        return item.getName();
    }

    public final int compare(Object first, Object second, boolean ascending) {
        return compareItems(first, second, ascending);
    }

    public final Icon getIcon(Object object) {
        return null;
    }
}
