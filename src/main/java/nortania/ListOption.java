/*
 * Table column whose cells show a check-box icon, joined with a row icon when there is one, next
 * to the row's text; a mouse click flips the row's state. Subclasses supply the icon, text, state
 * and applicability. The shared renderer draws every cell, and the Toggler editor turns clicks
 * into setValueAt calls without ever entering edit mode.
 */
package nortania;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Table column with a check box per row: it shows the check state, the row's icon and text, and a
 * click toggles the state of applicable rows.
 */
public abstract class ListOption implements ColumnDescriptor {
  private final String title;
  private final ValueCellRenderer renderer = new ValueCellRenderer(Alignment.LEFT) {
    public Icon getIcon(Object value) {
      if (value == null) {
        return null;
      }
      // The check-box icon reflects both whether the row may be toggled and its current state.
      Icon check = CheckBoxIcon.of(isApplicable(value), isSelected(value));
      Icon icon = ListOption.this.getIcon(value);
      return icon != null ? new CompositeIcon(check, icon, 4) : check;
    }

    public String getText(Object value, int row) {
      return value == null ? null : ListOption.this.getText(value);
    }
  };
  private final TableCellEditor editor = new Toggler();

  public abstract Icon getIcon(Object value);

  public abstract String getText(Object value);

  public abstract void setSelected(Object value, boolean selected);

  public abstract boolean isSelected(Object value);

  public abstract boolean isApplicable(Object value);

  public ListOption(String title) {
    this.title = title;
  }

  public final String getTitle() {
    return title;
  }

  public final TableCellRenderer getRenderer() {
    return renderer;
  }

  public final TableCellEditor getEditor() {
    return editor;
  }

  /** Selected rows sort after unselected ones; ties go by text. */
  public final int compare(Object first, Object second, boolean descending) {
    int result = CompareUtil.compareNullity(first, second);
    if (result == 0 && first != null) {
      // Reached only when both rows are non-null; Boolean.compare gives 1 when only the first row
      // is selected.
      result = Boolean.compare(isSelected(first), isSelected(second));
      if (result == 0) {
        result = CompareUtil.compareNullSafe(getText(first), getText(second));
      }
    }
    return CompareUtil.applyOrder(result, descending);
  }

  /**
   * Never opens an editor: a click on the cell writes the toggled state to the table, which hands
   * it to the model.
   */
  private final class Toggler extends AbstractCellEditor implements TableCellEditor {
    public Object getCellEditorValue() {
      return null;
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
      // Passes hasFocus as true, so the cell is drawn like a focused rendered cell.
      return renderer.getTableCellRendererComponent(table, value, isSelected, true, row, column);
    }

    public boolean isCellEditable(EventObject e) {
      if (e instanceof MouseEvent && e.getSource() instanceof JTable) {
        JTable table = (JTable) e.getSource();
        MouseEvent me = (MouseEvent) e;
        int row = table.rowAtPoint(me.getPoint());
        int column = table.columnAtPoint(me.getPoint());
        if (row >= 0 && column >= 0) {
          Object value = table.getValueAt(row, column);
          if (value != null && isApplicable(value)) {
            // The new state goes through the table to its model, which decides what is stored;
            // empty or non-applicable rows are left unchanged.
            table.setValueAt(Boolean.valueOf(!isSelected(value)), row, column);
          }
        }
      }
      // Returned for every event, so keyboard or programmatic edit requests do nothing.
      return false;
    }
  }
}
