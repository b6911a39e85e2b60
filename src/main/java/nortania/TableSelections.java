/*
 * Static helpers that turn a RowTable's selected or visible rows into row objects of its RowModel,
 * and that select and scroll to given row objects. Selecting clears the old selection first and
 * then selects matching rows as contiguous intervals. Scrolling works out the vertical span of the
 * given rows and scrolls it into view.
 */
package nortania;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.ListSelectionModel;

public final class TableSelections {

    public static List allRows(final RowTable table) {
        final RowModel model = (RowModel) table.getModel();
        final List values = new ArrayList(model.getRowCount());
        // Null row objects are skipped, so the list can be shorter than the row count.
        for (int i = 0; i < model.getRowCount(); i++) {
            final Object row = model.getRowObject(i);
            if (row != null) {
                values.add(row);
            }
        }
        return values;
    }

    public static Collection visibleRows(final RowTable table) {
        final RowModel model = (RowModel) table.getModel();
        final Rectangle visible = table.getVisibleRect();
        final Point topLeft = new Point(0, visible.y);
        // A point above all rows gives -1, which is clamped to row 0.
        int firstRow = table.rowAtPoint(topLeft);
        if (firstRow < 0) {
            firstRow = 0;
        }
        // Steps to the last visible pixel. If no row is there, rowAtPoint gives -1 and the scan
        // runs to the last row of the model.
        topLeft.y += visible.height - 1;
        // Example: with 20 pixel rows and a visible area at y 100 with height 200, the first row
        // is 5. y 299 lies in row 14, so rows 5 to 14 are returned.
        int lastRow = table.rowAtPoint(topLeft) + 1;
        if (lastRow <= 0 || lastRow > model.getRowCount()) {
            lastRow = model.getRowCount();
        }

        final Collection values = new ArrayList();
        // Unlike allRows, null row objects are kept here.
        for (int i = firstRow; i < lastRow; i++) {
            final Object row = model.getRowObject(i);
            values.add(row);
        }
        return values;
    }

    public static List selectedRows(final RowTable table) {
        final int[] selected = table.getSelectedRows();
        final List values = new ArrayList(selected.length);
        final RowModel model = (RowModel) table.getModel();
        for (final int element : selected) {
            final Object row = model.getRowObject(element);
            if (row != null) {
                values.add(row);
            }
        }

        return values;
    }

    public static Object selectedValue(final RowTable table) {
        final int[] selected = table.getSelectedRows();
        // Zero or several selected rows give null, and so does a null row object in the single
        // selected row.
        if (selected.length != 1) {
            return null;
        }
        final RowModel model = (RowModel) table.getModel();
        return model.getRowObject(selected[0]);
    }

    public static void clearSelection2(final RowTable table) {
        table.getSelectionModel().clearSelection();
    }

    public static void selectValue(final RowTable table, final Object node) {
        selectValues(table, Collections.singleton(node));
    }

    public static boolean selectValues(final RowTable table, final Collection nodes) {
        Checks.checkNotNull(nodes);
        clearSelection2(table);
        // Returns true only if every given value was found in the model.
        return addToSelection(table, nodes);
    }

    private static boolean addToSelection(final RowTable table, final Collection nodes) {
        Checks.checkNotNull(nodes);

        if (nodes.isEmpty()) {
            return true;
        }

        // Matching uses equals and hashCode. Each value is matched at most once, so a repeated row
        // object is selected only at its first row.
        final Set keysLeft = new HashSet(nodes);

        final ListSelectionModel selModel = table.getSelectionModel();
        final RowModel model = (RowModel) table.getModel();

        int minRow = -1;
        int maxRow = -1;
        final int size = model.getRowCount();
        for (int row = 0; row < size; row++) {
            final Object node = model.getRowObject(row);
            if (keysLeft.contains(node)) {
                if (minRow < 0) {
                    minRow = row;
                }
                maxRow = row;

                keysLeft.remove(node);
                if (keysLeft.isEmpty()) {
                    break;
                }
            } else {
                // Example: rows a, b, x, c with values a, b, c select rows 0 to 1 when x ends the
                // run. The loop then stops after c, and the last run, 3 to 3, is added after the
                // loop.
                if ((minRow >= 0) && (maxRow >= 0)) {
                    selModel.addSelectionInterval(minRow, maxRow);
                }
                minRow = -1;
            }
        }
        if ((minRow >= 0) && (maxRow >= 0)) {
            selModel.addSelectionInterval(minRow, maxRow);
        }

        return keysLeft.isEmpty();
    }

    private static Rectangle boundsOf(final RowTable table, final Collection rows) {
        if (rows == null) {
            return null;
        }

        int topY = Integer.MAX_VALUE;
        int bottomY = Integer.MIN_VALUE;
        final RowModel model = (RowModel) table.getModel();
        for (final Object rowX : rows) {
            int row = model.getRowCount();
            // Matches by identity rather than equals. The scan runs from the last row upward, so a
            // repeated object uses its last row.
            while (row-- > 0) {
                final Object node = model.getRowObject(row);
                if (node == rowX) {
                    final Rectangle rect = table.getCellRect(row, 0, true);
                    topY = Math.min(topY, rect.y);
                    bottomY = Math.max(bottomY, (rect.y + rect.height));
                    break;
                }
            }
        }
        // When no row matched, this one pixel strip at the top of the table is returned, so
        // scrolling moves to the top.
        final Rectangle rect = new Rectangle(0, 0, table.getWidth(), 1);

        if (topY < bottomY) {
            rect.x = 0;
            rect.y = topY;
            rect.width = table.getWidth();
            // The height is capped at the visible height, so a span taller than the viewport is
            // scrolled to show its top. Example: rows spanning y 40 to 120 give a rectangle at y
            // 40 with height 80.
            rect.height = Math.min(bottomY - topY, table.getVisibleRect().height);
        }

        return rect;
    }

    public static void scrollToValues(final RowTable table, final Collection rows) {
        final Rectangle rect = boundsOf(table, rows);
        if (rect != null) {
            table.scrollRectToVisible(rect);
        }
    }

    public static boolean selectAndReveal(final RowTable table, final Object node) {
        final List nodes = Collections.singletonList(node);
        // Selects before scrolling. The scroll also happens when the value was not found, and then
        // it moves to the top.
        final boolean result = selectValues(table, nodes);
        scrollToValues(table, nodes);
        return result;
    }

    public static void selectRow(final RowTable table, final int rowIndex) {
        // Replaces any selection with this one row, then scrolls that row's column 0 cell, spacing
        // included, into view.
        table.getSelectionModel().setSelectionInterval(rowIndex, rowIndex);

        final Rectangle bounds = table.getCellRect(rowIndex, 0, true);
        table.scrollRectToVisible(bounds);
    }

}
