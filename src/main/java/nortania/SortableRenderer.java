/*
 * Table column whose values are reduced to a long by sortKey, which drives both sorting and the
 * default text. The renderer itself serves as the column's TableCellRenderer.
 */
package nortania;

import javax.swing.table.TableCellRenderer;

public abstract class SortableRenderer extends BaseCellRenderer implements ColumnDescriptor {
    private final String label;

    public abstract long sortKey(Object value);

    public SortableRenderer(String label) {
        super(Alignment.DEFAULT);
        Checks.checkNotNull((Object)label);
        this.label = label;
    }

    public final String getTitle() {
        return this.label;
    }

    public final TableCellRenderer getRenderer() {
        return this;
    }

    public final String getDisplayName(Object value, int column) {
        // Null values show as empty text without calling formatValue or sortKey.
        return value == null?"":this.formatValue(value);
    }

    public final int compare(Object first, Object second, boolean ascending) {
        long firstKey = this.sortKey(first);
        long secondKey = this.sortKey(second);
        // The direction is applied by CompareUtil.applyOrder to the plain comparison of the two
        // keys.
        return CompareUtil.applyOrder(compareLongs(firstKey, secondKey), ascending);
    }

    public static int compareLongs(long first, long second) {
        return CompareUtil.compareLongs(first, second);
    }

    /**
     * Default text is the sort key in decimal; subclasses override it for readable output.
     */
    public String formatValue(Object value) {
        long key = this.sortKey(value);
        return String.valueOf(key);
    }
}
