package nortania;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import javax.swing.table.TableColumn;

/**
 * Table over a SortingTableModel whose column headers show the sort status; a click on a header
 * sorts by that column (again: reverse), shift-click adds it as a further sort key.
 */
public class SortableTable extends RowTable {
  private int lastColumn = -1;
  private boolean lastDescending;

  public SortableTable(final SortingTableModel model) {
    // Header renderers are set only for the columns present now.
    super(model);
    for (Enumeration e = getColumnModel().getColumns(); e.hasMoreElements();) {
      ((TableColumn) e.nextElement()).setHeaderRenderer(new SortHeaderRenderer());
    }
    getTableHeader().addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        int viewColumn = getTableHeader().columnAtPoint(e.getPoint());
        // columnAtPoint gives -1 outside any column.
        if (viewColumn < 0) {
          return;
        }
        // The view index is converted because the user may reorder columns.
        sortBy(model, convertColumnIndexToModel(viewColumn), e.isShiftDown());
      }
    });
  }

  private void sortBy(SortingTableModel model, int column, boolean add) {
    // The flag given to the model is the descending flag; a repeated click flips it.
    boolean descending = column == lastColumn && !lastDescending;
    lastColumn = column;
    lastDescending = descending;
    if (add) {
      model.addSortKey(column, descending);
    } else {
      model.setSortKey(column, descending);
    }
    model.resort();
  }
}
