/*
 * Sorted view over a RowComparator table model: sortedIndexes maps each view row to a model row,
 * and cell, renderer, editor and row-object lookups go through it. Sort keys live in an EntryList;
 * setSortKey and addSortKey only change the keys, and resort applies them by updating header
 * indicators, merge-sorting the index array and firing a full change. A change event from the
 * source rebuilds the mapping, re-sorts and forwards the event; a row-count mismatch found later
 * is logged and repaired the same way.
 */
package nortania;

import java.util.Collections;
import java.util.Enumeration;

import javax.swing.event.TableModelEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public final class SortingTableModel extends TableModelDelegate {
  private static final LoggerFacade logger = LoggerFactory.getLogger("q.sortingTableModel");
  public SortingTableModel(RowComparator stringModel) {
    super(stringModel);
    rebuildIndex();
  }

  /**
   * rebuildIndex resets to identity order only when the row count changed; otherwise the previous
   * order is kept and re-sorted.
   */
  @Override
  public void tableChanged(TableModelEvent e) {
    this.rebuildIndex();
    this.resort();
    this.fireTableChanged(e);
  }

  /**
   * Delegates.
   * @param row int
   * @param column int
   * @return Object
   */
  public Object getValueAt(int row, int column) {
    // Out-of-range rows read as null instead of throwing.
    checkModel();
    return row < 0 || row >= sortedIndexes.length ? null : getSourceModel().getValueAt(sortedIndexes[row], column);
  }

  /**
   * Writes to rows outside the view are ignored.
   */
  public void setValueAt(Object value, int row, int column) {
    checkModel();
    if (row < 0 || row >= sortedIndexes.length) {
      return;
    }
    getSourceModel().setValueAt(value, sortedIndexes[row], column);
  }

  public TableCellRenderer getCellRenderer(int row, int column) {
    return getSourceModel().getCellRenderer(toModelRow(row), column); 
  }

  public TableCellEditor getCellEditor(int row, int column) {
    return getSourceModel().getCellEditor(toModelRow(row), column);
  }

  public boolean isCellEditable(int row, int column) {
    return getSourceModel().isCellEditable(toModelRow(row), column);
  }

  public Object getRowObject(int row) {
    return super.getRowObject(toModelRow(row));
  }

  /**
   * Only a SortableTable is accepted, since header refresh needs its header renderers; the source
   * model is given the same table.
   */
  public void setTable(RowTable table) {
    if (!(table instanceof SortableTable)) {
      throw new IllegalArgumentException();
    }
    super.setTable(table);
    getSourceModel().setTable(table);
  }

  public RowComparator getSourceModel() {
    return (RowComparator) super.model;
  }

  /**
   * Clears all sort keys. With refresh the mapping is reset to identity order; without it the
   * current row order stays in place.
   */
  public void resetSort(boolean refresh) {
    sorter.setItems(Collections.emptyList());
    if (refresh) {
      this.sortedIndexes = null;
      rebuildIndex();
    }
  }

  public boolean isColumnSorted(int column) {
    return sorter.isLatest(column);
  }

  /**
   * Replaces all sort-keys by the given one.
   *
   * @param col int
   * @param asc boolean
   */
  public void setSortKey(final int col, final boolean asc) {
    // Neither this nor addSortKey re-sorts; resort applies the keys.
    sorter.setItems(Collections.singletonList(new Entry(col, asc)));
  }

  /**
   * Adds a further sort-key.
   *
   * @param col int
   * @param asc boolean
   */
  public void addSortKey(final int col, final boolean asc) {
    sorter.push(new Entry(col, asc));
  }

  /**
   * Does nothing until both a table and a source model are set.
   */
  public void resort() {
    if (getTable() == null || this.getSourceModel() == null) {
      return;
    }
    refreshHeaders();
    sortRows();
    fireTableChanged(new TableModelEvent(this));
  }

  private SortableTable getTable() {
    return (SortableTable) this.table;
  }

  /**
   * Rows outside the view map to -1.
   */
  private int toModelRow(int row) {
    return row < 0 || row >= this.sortedIndexes.length ? -1 : sortedIndexes[row];
  }

  private void refreshHeaders() {
    SortableTable tbl = getTable();
    //Get SortHeaderRenderer for all columns in table and updates the status.
    for (Enumeration e = tbl.getColumnModel().getColumns(); e.hasMoreElements();) {
      TableColumn tc = (TableColumn) e.nextElement();
      // The model index is used so the indicator stays on the right column after columns are
      // reordered in the view.
      int col = tc.getModelIndex();
      TableCellRenderer rend = tc.getHeaderRenderer();

      if (rend instanceof SortHeaderRenderer) {
        sorter.fillStatus(col, (SortHeaderRenderer) rend);
      }
    }
    tbl.getTableHeader().repaint();
  }

  private void rebuildIndex() {
    int count = this.getSourceModel().getRowCount();
    if (sortedIndexes == null || sortedIndexes.length != count) {
      sortedIndexes = new int[count];
      for (int i = 0; i < count; ++i) {
        sortedIndexes[i] = i;
      }
    }
  }

  /**
   * A source that changed without firing an event is reported, then tableChanged rebuilds and
   * re-sorts the mapping.
   */
  private void checkModel() {
    if (sortedIndexes.length != this.getSourceModel().getRowCount()) {
      Checks.reportError(DebugDump.dump(this) + "(" + DebugDump.dump(this.model) +
                         ") not informed of a change in data-model.", logger);
      this.tableChanged(new TableModelEvent(this));
    }
  }

  private void sortRows() {
    checkModel();
    try {
      // mergeSort alternates between two buffers, so it needs a copy holding the same permutation;
      // the result ends in sortedIndexes.
      int[] tmp = this.sortedIndexes.clone();
      mergeSort(tmp, this.sortedIndexes, 0, sortedIndexes.length, this.getSourceModel());
    }
    catch (RuntimeException re) {
      Checks.logException(re);
    }
  }

  /**
   * Stable top-down merge sort of model row indices, compared by the sort keys: each half of aDest
   * is sorted into aSrc, then the halves are merged back into aDest. Ranges are half-open, [aLow,
   * aHigh).
   */
  private void mergeSort(int[] aSrc, int[] aDest, int aLow, int aHigh, RowComparator comparator) {
    int n = aHigh - aLow;
    if (n < 2) {
      return; // Nothing to do.
    }

    int m = (aLow + aHigh) / 2;

    mergeSort(aDest, aSrc, aLow, m, comparator);
    mergeSort(aDest, aSrc, m, aHigh, comparator);

    int i = aLow;
    int j = m;

    // Both halves are already in order: copy them as they are.
    if (n > 3 && sorter.compare(aSrc[m - 1], aSrc[m], comparator) <= 0) {
      for (int k = aLow; k < aHigh; ++k) {
        aDest[k] = aSrc[k];
      }
      return;
    }

    for (int k = aLow; k < aHigh; ++k) {
      // The right element is taken only when the left one compares strictly greater, so equal rows
      // keep their model order. E.g. merging 2 5 with 3 5 gives 2, 3, left 5, right 5.
      if (j < aHigh && (i >= m || sorter.compare(aSrc[i], aSrc[j], comparator) > 0)) {
        aDest[k] = aSrc[j];
        ++j;
      }
      else {
        aDest[k] = aSrc[i];
        ++i;
      }
    }
  }

  private final EntryList sorter = new EntryList();
  private transient int[] sortedIndexes;
}
