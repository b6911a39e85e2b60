package nortania;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * Invisible icon of a fixed size, used as placeholder to align menu item labels.
 */
public final class SizedIcon implements Icon {
  private final int height;
  private final int width;

  /**
   * Arguments are height then width, the reverse of the order of Icon's getters.
   */
  public SizedIcon(int height, int width) {
    this.height = height;
    this.width = width;
  }

  /**
   * Paints nothing; only the size takes part in layout.
   */
  public void paintIcon(Component c, Graphics g, int x, int y) {
  }

  public int getIconWidth() {
    return width;
  }

  public int getIconHeight() {
    return height;
  }
}
