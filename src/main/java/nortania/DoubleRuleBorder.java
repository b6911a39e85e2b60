/*
 * Paints a two-pixel rule along the bottom edge of a component, a darker line over a brighter one,
 * and reserves exactly those two pixels as its bottom inset.
 */
package nortania;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;
import javax.swing.plaf.UIResource;

/**
 * Two lines at the bottom edge, the darker above the brighter, as under the menu bar.
 */
public final class DoubleRuleBorder implements Border, UIResource {
  private final Color brighter;
  private final Color darker;

  public DoubleRuleBorder(Color brighter, Color darker) {
    this.brighter = brighter;
    this.darker = darker;
  }

  public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
    g.setColor(darker);
    // For y 0 and height 20 the darker line lands on row 18 and the brighter on row 19, the last
    // two rows.
    g.drawLine(x, y + height - 2, x + width - 1, y + height - 2);
    g.setColor(brighter);
    g.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
  }

  public Insets getBorderInsets(Component c) {
    return new Insets(0, 0, 2, 0);
  }

  /**
   * Opaque because both rows are painted across the full width.
   */
  public boolean isBorderOpaque() {
    return true;
  }
}
