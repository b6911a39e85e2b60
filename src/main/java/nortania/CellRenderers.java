/*
 * Shares one right-aligned SecondaryFormatter, created in the static initializer, as the table
 * cell renderer. It also defines a renderer that paints each cell in the Color passed as its
 * value, optionally framed by a border that follows the selection state.
 */
package nortania;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

public final class CellRenderers {
  private static final TableCellRenderer renderer;

  public static TableCellRenderer getRenderer() {
    return renderer;
  }

  public final static class BorderedCellRenderer extends JLabel implements TableCellRenderer {
    private Border plainBorder;
    private Border selectedBorder;
    /**
     * When false, setBorder is never called, so the label keeps whatever border it already has.
     */
    private boolean bordered = true;

    private BorderedCellRenderer(boolean bordered) {
      this.bordered = bordered;
      setOpaque(true);
    }

    @Override
    public final Component getTableCellRendererComponent(JTable table, Object color, boolean sel, boolean focus,
        int row, int col) {
      // The cell value is cast to Color, so any other non-null value throws ClassCastException.
      setBackground((Color)color);
      if (bordered) {
        // Each border is created on first need, 2 pixels top and bottom and 5 left and right, from
        // the table's selection or plain background, and reused afterwards, so it keeps the colors
        // of the first table that asked for it.
        setBorder(sel ? selectedBorder == null ? selectedBorder = BorderFactory.createMatteBorder(2, 5, 2, 5,
            table.getSelectionBackground()) : selectedBorder :
            plainBorder == null ? plainBorder = BorderFactory.createMatteBorder(2, 5, 2, 5, table.getBackground()) :
                plainBorder);
      }
      return this;
    }

    public BorderedCellRenderer(boolean bordered, AccessToken token) {
      this(bordered);
    }
  }

  static {
    new IconRenderer(null);
    renderer = new SecondaryFormatter();
    new PrimaryFormatter();
    new BooleanCellRenderer();
    new BorderedCellRenderer(true, null);
    new DefaultCellEditor(new JCheckBox());
  }
}
