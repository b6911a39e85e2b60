/*
 * Builds the file table's columns for name, size and modified time. Each column is an anonymous
 * renderer that casts the row object to FileInfo and reads one of its fields, and the list of
 * renderers is passed to ColumnTableModel.create. The name and modified columns sort through
 * compare methods that take an order flag. The size column instead supplies a numeric sort key.
 */
package nortania;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

public final class FileColumnFactory {
    /**
     * Creates the columns of the file table.
     *
     * @return the table model holding the name, size and modified columns
     */
    public static ColumnTableModel createColumns() {
        // Renderers are added name, size, modified, and the list is passed to create in that
        // order.
        List requests = new ArrayList();
        requests.add(new ItemRenderer(Resources.getTableNameHeader()) {
            public String getText(Object treeNode) {
                FileInfo node = (FileInfo) treeNode;
                return nameOf(node);
            }

            public Icon getIcon(Object treeNode) {
                FileInfo node = (FileInfo) treeNode;
                return iconOf(node);
            }

            public int compare(Object item1, Object item2, boolean order) {
                return compareNames((FileInfo) item1, (FileInfo) item2, order);
            }

            // Names are ordered by FileUtil.compareFileNames, and CompareUtil.applyOrder then
            // applies the order flag to that result.
            private int compareNames(FileInfo item1, FileInfo item2, boolean order) {
                String name1 = nameOf(item1);
                String name2 = nameOf(item2);
                return CompareUtil.applyOrder(FileUtil.compareFileNames(name1, name2), order);
            }

            private String nameOf(FileInfo node) {
                return node.name;
            }

            // A null node gets no icon. Directories get the second files icon and every other
            // entry gets the plain files icon.
            private Icon iconOf(FileInfo node) {
                if (node == null) return null;
                if (node.directory) return Icons.getFilesSecondIcon();
                return Icons.getFilesIcon();
            }
        });
        requests.add(new SortableRenderer(Resources.getTableSizeHeader()) {
            public String getText(Object item) {
                FileInfo node = (FileInfo) item;
                return sizeText(node);
            }

            // Sorting uses the numeric size field rather than sizeText, so the order does not
            // depend on how the display text is formatted.
            public long sortKey(Object item) {
                FileInfo node = (FileInfo) item;
                return sizeOf(node);
            }

            private String sizeText(FileInfo node) {
                return node.sizeText;
            }

            private long sizeOf(FileInfo node) {
                return node.size;
            }
        });
        requests.add(new TextOnlyItemRenderer(Resources.getTableModifiedHeader()) {
            public String getText(Object item) {
                FileInfo node = (FileInfo) item;
                return getModifiedText(node);
            }

            public int compare(Object item1, Object item2, boolean order) {
                FileInfo node1 = (FileInfo) item1;
                FileInfo node2 = (FileInfo) item2;
                return compareModified(node1, node2, order);
            }

            private int compareModified(FileInfo node1, FileInfo node2, boolean direction) {
                // compareNullSafe lets entries with no lastModified value still be ordered, and
                // applyOrder then applies the direction flag.
                final int comparison = CompareUtil.compareNullSafe(node1.lastModified, node2.lastModified);
                return CompareUtil.applyOrder(comparison, direction);
            }

            private String getModifiedText(FileInfo node) {
                return node.modifiedText;
            }
        });
        return ColumnTableModel.create(requests);
    }
}
