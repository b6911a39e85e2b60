/*
 * Paints a two-pixel raised bevel around popup menus from the Metal theme colours, handed out as
 * one shared instance; the insets of 2 on each side reserve exactly the pixels that paintBorder
 * draws.
 */
package nortania;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Raised bevel around popup menus: highlight on the top and left, dark shadow on the bottom and
 * right. One shared instance.
 */
public final class PopupMenuBevelBorder implements Border, UIResource {
  private static final PopupMenuBevelBorder instance = new PopupMenuBevelBorder();

  public static PopupMenuBevelBorder getInstance() {
    return instance;
  }

  private PopupMenuBevelBorder() {
  }

  /**
   * Draws a dark outer rectangle first, then the inner highlight on top and left, then the inner
   * shadow on bottom and right; the highlight lines stop one pixel short, so the shadow lines take
   * the inner corners.
   */
  public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
    g.setColor(MetalLookAndFeel.getControlDarkShadow());
    g.drawRect(x, y, width - 1, height - 1);
    g.setColor(MetalLookAndFeel.getControlHighlight());
    g.drawLine(x + 1, y + 1, x + width - 3, y + 1);
    g.drawLine(x + 1, y + 1, x + 1, y + height - 3);
    g.setColor(MetalLookAndFeel.getControlShadow());
    g.drawLine(x + 1, y + height - 2, x + width - 2, y + height - 2);
    g.drawLine(x + width - 2, y + 1, x + width - 2, y + height - 2);
  }

  public Insets getBorderInsets(Component c) {
    return new Insets(2, 2, 2, 2);
  }

  public boolean isBorderOpaque() {
    return true;
  }
}
