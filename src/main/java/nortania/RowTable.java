package nortania;

import java.awt.Component;

import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Action;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Table bound to a RowModel: renderers and editors come from the model, per cell.
 */
public class RowTable extends JTable {
  /** Default selection type/mode passed to table actions. */
  public static final int DEFAULT = 0;
  /**
   * Same value as DEFAULT.
   */
  public static final int DEFAULT_MODE = 0;

  /** Number of rows the viewport asks room for; 0 keeps the JTable default. */
  public int visibleRows;
  public PopupMenuProvider popupMenuProvider;
  private final Map hiddenColumns = new HashMap();

  public static RowTable create(RowModel model) {
    return new RowTable(model);
  }

  public static RowTable forModel(RowModel model) {
    return create(model);
  }

  public RowTable(RowModel model) {
    Checks.checkNotNull(model);
    // The column names must be known before the columns are created from the model.
    model.updateColumnNames();
    setModel(model);
    // Runs after setModel, so the model is linked to a table already using it.
    model.setTable(this);
  }

  public final RowModel getRowModel() {
    return (RowModel) getModel();
  }

  public TableCellRenderer getCellRenderer(int row, int column) {
    // The model is asked with the model column index; null falls back to the JTable default.
    TableCellRenderer renderer = getRowModel().getCellRenderer(row, convertColumnIndexToModel(column));
    return renderer != null ? renderer : super.getCellRenderer(row, column);
  }

  public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
    Component component = super.prepareRenderer(renderer, row, column);
    // Set on every paint, because JTable renderers are shared components reused across cells.
    component.setEnabled(getRowModel().isRowEnabled(convertRowIndexToModel(row)));
    return component;
  }

  public TableCellEditor getCellEditor(int row, int column) {
    TableCellEditor editor = getRowModel().getCellEditor(row, convertColumnIndexToModel(column));
    return editor != null ? editor : super.getCellEditor(row, column);
  }

  public Dimension getPreferredScrollableViewportSize() {
    Dimension size = super.getPreferredScrollableViewportSize();
    if (visibleRows > 0) {
      // For example, 10 rows of 16 pixels ask for 160 pixels; the width is kept.
      size.height = visibleRows * getRowHeight();
    }
    return size;
  }

  /**
   * Makes the action's accelerator key work while the table has the focus.
   */
  public final void registerAction(Object action) {
    // Objects that are not Actions are ignored.
    if (!(action instanceof Action)) {
      return;
    }
    KeyStroke key = (KeyStroke) ((Action) action).getValue(Action.ACCELERATOR_KEY);
    if (key != null) {
      // The action itself is the key that links the input map entry to the action map; it works
      // only while the table has the focus.
      getInputMap(WHEN_FOCUSED).put(key, action);
      getActionMap().put(action, (Action) action);
    }
  }

  /** Hides or shows again the column with the given model index. */
  public final void setColumnVisible(int column, boolean visible) {
    Integer key = Integer.valueOf(column);
    if (visible) {
      // addColumn appends, so a column shown again comes back as the last column.
      TableColumn hidden = (TableColumn) hiddenColumns.remove(key);
      if (hidden != null) {
        getColumnModel().addColumn(hidden);
      }
    } else {
      int viewColumn = convertColumnIndexToView(column);
      // A column already hidden gives -1, so hiding it twice does nothing.
      if (viewColumn >= 0) {
        TableColumn shown = getColumnModel().getColumn(viewColumn);
        // The TableColumn itself is kept, so width and renderer come back with it.
        hiddenColumns.put(key, shown);
        getColumnModel().removeColumn(shown);
      }
    }
  }

  /** Public so that key events from other components can be forwarded to the table. */
  public void processKeyEvent(KeyEvent e) {
    super.processKeyEvent(e);
  }
}
