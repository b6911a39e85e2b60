/*
 * Collects the row indices to write, either the selection or every row. Each row's cells are
 * joined with columnSeparator and ended with rowSeparator. The cell text comes from the table's
 * own renderer, so the output matches what is displayed.
 */
package nortania;

import java.awt.Component;
import java.io.IOException;
import java.io.Writer;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Writes the rows of a table as delimited text, each cell as its renderer shows it.
 */
public final class TableExporter {
  private final JTable table;
  private final String columnSeparator;
  private final String rowSeparator;

  public TableExporter(JTable table, String columnSeparator, String rowSeparator) {
    Checks.checkNotNull(table);
    this.table = table;
    this.columnSeparator = columnSeparator;
    this.rowSeparator = rowSeparator;
  }

  /**
   * Writes the selected rows only, or every row when selectedOnly is false; the columns in view
   * order.
   */
  public void export(Writer writer, boolean selectedOnly) throws IOException {
    int[] rows;
    if (selectedOnly) {
      // The indices are view rows, passed straight to JTable's view-coordinate getValueAt and
      // getCellRenderer, so the export keeps the current sort order.
      rows = table.getSelectedRows();
    } else {
      rows = new int[table.getRowCount()];
      for (int i = 0; i < rows.length; i++) {
        rows[i] = i;
      }
    }
    for (int row : rows) {
      for (int column = 0; column < table.getColumnCount(); column++) {
        // The separator goes only between cells: three columns give "a,b,c" followed by
        // rowSeparator.
        if (column > 0) {
          writer.write(columnSeparator);
        }
        String text = cellText(row, column);
        // A null cell writes nothing, leaving an empty field between two separators.
        if (text != null) {
          writer.write(text);
        }
      }
      writer.write(rowSeparator);
    }
  }

  private String cellText(int row, int column) {
    Object value = table.getValueAt(row, column);
    TableCellRenderer renderer = table.getCellRenderer(row, column);
    // The renderer is asked for an unselected, unfocused cell. A non-label component falls back to
    // the value's toString.
    Component component = renderer.getTableCellRendererComponent(table, value, false, false, row, column);
    if (component instanceof JLabel) {
      return ((JLabel) component).getText();
    }
    return value == null ? null : value.toString();
  }
}
