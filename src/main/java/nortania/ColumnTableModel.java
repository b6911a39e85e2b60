package nortania;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Table model over a list of row objects; each column is a ColumnDescriptor that gives the title,
 * renders the row object and compares two row objects.
 */
public class ColumnTableModel extends RowModel implements ActionHandler {
  private final List columns;
  private final Items items = new Items();
  private boolean filtered;
  /**
   * Until setSortColumn is called this is 0, the first column.
   */
  private int sortColumn;
  private boolean descending;

  /** The row list; sort() orders it by the sort column. */
  public final class Items extends ArrayList {
    public final void sort() {
      // An out-of-range column, such as -1, leaves the order unchanged and fires no change.
      if (sortColumn < 0 || sortColumn >= columns.size()) {
        return;
      }
      final ColumnDescriptor column = (ColumnDescriptor) columns.get(sortColumn);
      Collections.sort(this, new Comparator() {
        public int compare(Object o1, Object o2) {
          // The flag is passed to each column's compare, which applies the direction itself.
          return column.compare(o1, o2, descending);
        }
      });
      // Listeners are told after every sort, even when the order did not change.
      fireDataChanged();
    }
  }

  public ProjectRowDecorator rowDecorator;

  public static ColumnTableModel create(List descriptors) {
    return new ColumnTableModel(descriptors);
  }

  public ColumnTableModel(List descriptors) {
    Checks.checkNotNull(descriptors);
    // The descriptors are copied, so later changes to the caller's list leave the columns as they
    // are.
    this.columns = new ArrayList(descriptors);
    updateColumnNames();
  }

  /** When filtered, null entries given to setRows are left out. */
  public final void setFiltered(boolean filtered) {
    this.filtered = filtered;
  }

  public final void setSortColumn(int column, boolean descending) {
    this.sortColumn = column;
    this.descending = descending;
  }

  public final void setRows(Collection rows) {
    // This replaces all rows; the new rows keep the given order until sort is called.
    items.clear();
    for (Iterator it = rows.iterator(); it.hasNext();) {
      Object row = it.next();
      // A null row is kept unless filtering is on.
      if (row != null || !filtered) {
        items.add(row);
      }
    }
    fireDataChanged();
  }

  public final List getRows() {
    // A read-only view of the live rows.
    return Collections.unmodifiableList(items);
  }

  public final Items getItems() {
    return items;
  }

  /** Sorts the rows again by the sort column. */
  public final void handle() {
    items.sort();
  }

  public final void fireDataChanged() {
    fireTableDataChanged();
  }

  public final ColumnDescriptor getColumn(int column) {
    return (ColumnDescriptor) columns.get(column);
  }

  public String[] createColumnNames() {
    String[] names = new String[columns.size()];
    for (int i = 0; i < names.length; i++) {
      names[i] = getColumn(i).getTitle();
    }
    return names;
  }

  public int getRowCount() {
    return items.size();
  }

  public Object getRowObject(int row) {
    // A row index out of range gives null instead of throwing.
    return row < 0 || row >= items.size() ? null : items.get(row);
  }

  /** Every cell holds the row object; the column's renderer picks what to show. */
  public boolean isRowEnabled(int row) {
    // Without a decorator every row is enabled.
    return rowDecorator == null || rowDecorator.isRowEnabled(getRowObject(row));
  }

  public Object getValueAt(int row, int column) {
    // The column index is ignored; each column renders the row object its own way.
    return getRowObject(row);
  }

  /** A Boolean written to a ListOption column selects or deselects the row object. */
  public void setValueAt(Object value, int row, int column) {
    Object rowObject = getRowObject(row);
    if (value instanceof Boolean && getColumn(column) instanceof ListOption) {
      ListOption option = (ListOption) getColumn(column);
      // When the option does not apply to a row, the edit is ignored and nothing fires.
      if (option.isApplicable(rowObject)) {
        option.setSelected(rowObject, ((Boolean) value).booleanValue());
        fireTableRowsUpdated(row, row);
      }
    }
  }

  public TableCellEditor getCellEditor(int row, int column) {
    // A column that is not a ListOption has no editor of its own and returns null.
    return getColumn(column) instanceof ListOption ? ((ListOption) getColumn(column)).getEditor() : null;
  }

  public TableCellRenderer getCellRenderer(int row, int column) {
    return getColumn(column).getRenderer();
  }
}
