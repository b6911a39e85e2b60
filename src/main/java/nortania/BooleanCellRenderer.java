/*
 * Renders Boolean table cells. A shared check box shows true or false, and a shared empty panel
 * stands in for any other value, including null. Both components are created once and reconfigured
 * on every call. Colors come from the shared TableColorScheme, based on the table's enabled state,
 * the selection, cell focus and table focus.
 */
package nortania;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public final class BooleanCellRenderer implements TableCellRenderer
{
  private final JCheckBox checkBox;
  private final JPanel emptyPanel;

  public BooleanCellRenderer()
  {
    checkBox = new CheckBoxCell(null);
    emptyPanel = new BlankCell(null);
  }

  public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
  {
    Boolean b = toBoolean(value);
    JComponent component;
    if (b != null) {
      checkBox.setSelected(b);
      component = checkBox;
    } else {
      component = emptyPanel;
    }
    TableColorScheme colorScheme = colorScheme();
    colorScheme.configure(component, table.isEnabled(), isSelected, hasFocus, table.hasFocus());
    return component;
  }

  private static Boolean toBoolean(Object value)
  {
    if (value instanceof Boolean) {
      return (Boolean) value;
    }
    return null;
  }

  private static TableColorScheme colorScheme()
  {
    return TableColorScheme.getInstance();
  }
}
