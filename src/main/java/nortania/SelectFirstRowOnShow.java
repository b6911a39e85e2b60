package nortania;

import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

/**
 * Selects the first row of a table when it becomes visible without a selection.
 */
public final class SelectFirstRowOnShow implements HierarchyListener {
  private final RowTable table;

  public static void install(RowTable table) {
    table.addHierarchyListener(new SelectFirstRowOnShow(table));
  }

  private SelectFirstRowOnShow(RowTable table) {
    this.table = table;
  }

  public void hierarchyChanged(HierarchyEvent e) {
    // Only a change to showing counts; other hierarchy changes and hiding are ignored.
    if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) == 0 || !table.isShowing()) {
      return;
    }
    // An existing selection is kept and an empty table is left alone.
    if (table.getSelectedRowCount() == 0 && table.getRowCount() > 0) {
      TableSelections.selectRow(table, 0);
    }
  }
}
