/*
 * Base table model whose column names come from a subclass's createColumnNames and are cached by
 * updateColumnNames. Until that is called, the model reports zero columns. A cell is editable
 * exactly where getCellEditor returns an editor, and column widths are measured by rendering cell
 * values against the attached table.
 */
package nortania;

import java.awt.Component;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public abstract class RowModel extends AbstractTableModel {
    /**
     * Null until updateColumnNames runs.
     */
    private String[] columnNames;
    /**
     * The table that renderers receive when widths are measured; it is set by setTable.
     */
    public RowTable table;

    public abstract String[] createColumnNames();
    public abstract Object getValueAt(final int row, final int column);
    public abstract Object getRowObject(final int row);

    public TableCellEditor getCellEditor(final int row, final int column) {
        return null;
    }

    public static Object getEmptyValue() {
        return null;
    }

    public static String getDefaultText() {
        return null;
    }

    public final void updateColumnNames() {
        columnNames = createColumnNames();
    }

    public final int getColumnWidth(final int column) {
        final Object emptyValue = getEmptyValue();
        // With no empty value, the width is measured from the rows themselves.
        if (emptyValue == null) return computeColumnWidth(column);
        final TableCellRenderer renderer = getCellRenderer(0, column);
        return renderer.getTableCellRendererComponent(table, emptyValue,
                                                      false, false, 0, column)
          .getPreferredSize().width;
    }

    /**
     * Renders at most the first 1000 rows, starting from the highest of them and going down to row
     * 0, and keeps the widest preferred width, never less than 10. Example: rows measuring 40, 25
     * and 8 give 40; no rows give 10.
     */
    public final int computeColumnWidth(final int column) {
        int maxWidth = 10;
        int count = Math.min(getRowCount(), 1000);
        while (count-- > 0) {
            final TableCellRenderer renderer = getCellRenderer(count, column);
            final Object object = getValueAt(count, column);
            final Component component = renderer.getTableCellRendererComponent(
              table, object, false, false, count, column);
            maxWidth = Math.max(maxWidth, component.getPreferredSize().width);
        }
        return maxWidth;
    }

    public void setTable(final RowTable table) {
        this.table = table;
    }

    /**
     * Zero columns until updateColumnNames has run.
     */
    public int getColumnCount() {
        return columnNames == null ? 0 : columnNames.length;
    }

    public String getColumnName(final int column) {
        // A column past the end yields null, but a negative column throws
        // ArrayIndexOutOfBoundsException.
        return columnNames == null || column >= columnNames.length ? null :
               columnNames[column];
    }

    public boolean isCellEditable(final int row, final int column) {
        return getCellEditor(row, column) != null;
    }

    /**
     * Edits are discarded unless a subclass overrides this.
     */
    public void setValueAt(final Object value, final int row, final int column) { }

    public boolean isRowEnabled(final int row) {
        return true;
    }

    public TableCellRenderer getCellRenderer(int row, int column) {
        // The same renderer serves every cell unless overridden.
        return CellRenderers.getRenderer();
    }
}
