/*
 * Draws a one-pixel line in a slightly adjusted scroll-bar track color along the left edge of
 * vertical scroll bars and the top edge of horizontal ones, and reserves matching insets. One
 * lazily created instance is shared, and as a UIResource it can be replaced when the look and feel
 * is updated.
 */
package nortania;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JScrollBar;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.UIResource;

public final class TrackBorder implements Border, UIResource {
  private static Border instance;
  private Color trackColor;

  public static Border getInstance() {
    if (instance == null) {
      instance = new TrackBorder();
    }
    return instance;
  }

  private TrackBorder() {
  }

  public boolean isBorderOpaque() {
    return true;
  }

  public void paintBorder(Component component, Graphics graphics, int x, int y, int width, int height) {
    // The component must be a JScrollBar; any other component throws ClassCastException.
    JScrollBar scrollBar = (JScrollBar) component;
    if (trackColor == null) {
      // The color is read from UIManager on the first paint and then kept by the shared instance
      // for all later paints.
      trackColor = PaintUtil.adjustHsb(UIManager.getColor("ScrollBar.track"), 1.0, 0.95);
    }
    graphics.setColor(trackColor);
    if (scrollBar.getOrientation() == JScrollBar.VERTICAL) {
      PaintUtil.drawVLine(graphics, x, y, height + 1);
    } else {
      PaintUtil.drawHLine(graphics, x, y, width + 1);
    }
  }

  public Insets getBorderInsets(Component component) {
    JScrollBar scrollBar = (JScrollBar) component;
    if (scrollBar.getOrientation() == JScrollBar.VERTICAL) {
      // One pixel on the left for vertical bars and on the top otherwise, matching where
      // paintBorder draws the line.
      return new Insets(0, 1, 0, 0);
    }
    return new Insets(1, 0, 0, 0);
  }
}
