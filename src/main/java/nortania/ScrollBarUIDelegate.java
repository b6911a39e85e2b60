package nortania;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalScrollBarUI;

/**
 * Scroll bar delegate of the look and feel: a flat thumb with a one pixel outline, between the two
 * Metal arrow buttons.
 */
public final class ScrollBarUIDelegate extends MetalScrollBarUI {

  /**
   * Each scroll bar gets its own delegate instance.
   */
  public static ComponentUI createUI(JComponent c) {
    return new ScrollBarUIDelegate();
  }

  protected void paintThumb(Graphics g, JComponent c, Rectangle thumbBounds) {
    // A zero-size thumb or a disabled bar gets no thumb at all.
    if (thumbBounds.isEmpty() || !scrollbar.isEnabled()) {
      return;
    }
    g.setColor(UIManager.getColor("ScrollBar.thumb"));
    // drawRect covers width plus one pixels, so width - 1 keeps the outline inside the bounds; the
    // fill uses the same size and the outline then paints over its right and bottom edges.
    g.fillRect(thumbBounds.x, thumbBounds.y, thumbBounds.width - 1, thumbBounds.height - 1);
    g.setColor(UIManager.getColor("ScrollBar.thumbShadow"));
    g.drawRect(thumbBounds.x, thumbBounds.y, thumbBounds.width - 1, thumbBounds.height - 1);
  }
}
