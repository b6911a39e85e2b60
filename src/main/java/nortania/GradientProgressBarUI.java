/*
 * Paints Swing progress bars as a rounded gradient bar with layered inner highlights and shadows.
 * Determinate and indeterminate painting each compute one rectangle and pass it to paintBar, which
 * draws in coordinates translated to that rectangle. The determinate path takes the filled amount
 * from BasicProgressBarUI inside the insets and anchors it by orientation. The indeterminate path
 * paints the moving box supplied by the base class.
 */
package nortania;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicProgressBarUI;

public final class GradientProgressBarUI extends BasicProgressBarUI {
  /**
   * Reused between indeterminate paints, so getBox can fill the same rectangle instead of
   * allocating a new one.
   */
  private Rectangle box;

  /**
   * Swing's UI factory hook: each progress bar gets its own instance, because box is per-instance
   * state.
   */
  public static ComponentUI createUI(JComponent comp) {
    return new GradientProgressBarUI();
  }

  public void installDefaults() {
    super.installDefaults();
  }

  public void paintDeterminate(Graphics g, JComponent c) {
    Graphics2D g2 = (Graphics2D) g;
    Insets b;
    int left;
    int top;
    {
      b = progressBar.getInsets(); // area for border
      left = b.left;
      top = b.top;
    }
    int totalWidth = progressBar.getWidth();
    int totalHeight = progressBar.getHeight();
    // The insets are subtracted so the bar is drawn only inside the border.
    int width = totalWidth - (b.left + b.right);
    int height = totalHeight - (b.top + b.bottom);

    int amountFull = getAmountFull(b, width, height);

    Graphics2D g2_ = g2;
    Color color = progressBar.getForeground();
    int x;
    int y;
    int w;
    int h;
    boolean vertical;
    if (progressBar.getOrientation() == SwingConstants.HORIZONTAL) {
      x = left;
      // For right-to-left bars the fill is anchored at the right edge; for example, with left 2,
      // width 100 and amountFull 40, x becomes 62.
      if (!progressBar.getComponentOrientation().isLeftToRight()) {
        x += width - amountFull;
      }
      y = top;
      w = amountFull;
      h = height;
      vertical = false;
    }
    else { // VERTICAL
      x = left;
      // Vertical bars fill upward from the bottom; for example, with top 2, height 50 and
      // amountFull 20, the fill runs from y 32 with height 20.
      y = top + height - amountFull;
      w = width;
      h = amountFull;
      vertical = true;
    }
    paintBar(g2_, color, x, y, w, h, vertical);
  }

  public void paintIndeterminate(Graphics ag, JComponent component) {
    Graphics2D g = (Graphics2D)ag;
    
    // getBox may return null when there is no box to paint, and then nothing is drawn.
    box = getBox(box);
    if (box != null) {
      paintBar(g, progressBar.getForeground(), box.x, box.y, box.width, box.height, false);
    }
  }

  private static void paintBar(Graphics2D g2, Color color, int left, int top, int width, int height, boolean vertical) {
    // Bars narrower or shorter than 3 pixels are skipped, since the inset borders below would have
    // no room.
    if (width < 3 || height < 3) return;

    int x = 0;
    int y = 0;

    Color mainColor = color;

    Color gradientColor = PaintUtil.adjustHsb(mainColor, 1, 0.9);
    Color lineColor = PaintUtil.adjustHsb(mainColor, 1, 0.75);

    // All drawing uses 0,0 as the bar's corner; the finally block undoes the translation even if
    // painting throws.
    g2.translate(left, top);

    try {
      g2.setColor(mainColor);
      // A solid fill goes down first, then the gradient is painted over the same rounded shape.
      BorderPainter.fillBorder(g2, x, y, width - 1, height - 1, 1);

      GradientPaint gradient;
      if (vertical) {
        // The gradient runs across the bar: left to right for vertical bars and top to bottom for
        // horizontal ones.
        gradient = PaintUtil.horizontalGradient(x, x + width, y, mainColor, gradientColor);
      }
      else {
        gradient = PaintUtil.verticalGradient(x, y, y + height, mainColor, gradientColor);
      }
      g2.setPaint(gradient);
      BorderPainter.fillBorder(g2, x, y, width - 1, height - 1, 1);
      g2.setColor(lineColor);
      BorderPainter.drawAntialiasedCorners(g2, x, y, width - 1, height - 1, 1, true);

      // Lighter and darker variants of the bar colour, made translucent, draw a highlight inset
      // and a bottom-right shadow.
      Color hl = PaintUtil.adjustHsb(mainColor, 1, 1.2);
      Color d = PaintUtil.adjustHsb(mainColor, 1, 0.8);
      Color c0 = PaintUtil.withAlpha(hl, 120);
      Color c1 = PaintUtil.withAlpha(hl, 80);
      Color c2 = PaintUtil.withAlpha(d, 60);
      Color c3 = PaintUtil.withAlpha(d, 80);

      g2.setColor(c0);
      BorderPainter.drawBorder(g2, x + 1, y + 1, width - 2, height - 2, 1);
      g2.setColor(c1);
      BorderPainter.drawBorder(g2, x + 2, y + 2, width - 4, height - 4, 0);
      g2.setColor(c2);
      BorderPainter.drawBorderBottomRight(g2, x + 3, y + 3, width - 3, height - 3, 0);
      g2.setColor(c3);
      BorderPainter.drawBorderBottomRight(g2, x + 1, y + 1, width - 2, height - 2, 1);
    }
    finally {
      g2.translate(-left, -top);
    }
  }
}
