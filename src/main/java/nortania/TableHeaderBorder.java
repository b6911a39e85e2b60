package nortania;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Table header cell border: a separator line on the right and a shadow line at the bottom. One
 * shared instance.
 */
public final class TableHeaderBorder implements Border, UIResource {
  /**
   * As a UIResource, the look and feel may replace this border when the UI is updated.
   */
  private static final TableHeaderBorder instance = new TableHeaderBorder();

  public static TableHeaderBorder getInstance() {
    return instance;
  }

  private TableHeaderBorder() {
  }

  public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
    g.setColor(MetalLookAndFeel.getControlShadow());
    // Vertical line at the right edge, from 2 px below the top to 4 px above the bottom.
    g.drawLine(x + width - 1, y + 2, x + width - 1, y + height - 4);
    // Full-width line on the last pixel row.
    g.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
  }

  public Insets getBorderInsets(Component c) {
    // A new Insets on each call, so callers may change it.
    return new Insets(2, 4, 2, 4);
  }

  public boolean isBorderOpaque() {
    return false;
  }
}
