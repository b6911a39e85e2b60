package nortania;

import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.MetalTreeUI;

/**
 * Tree delegate of the look and feel; ArrowIcon draws the expand/collapse handles.
 */
public final class TreeUIDelegate extends MetalTreeUI {

  public static ComponentUI createUI(JComponent c) {
    // Each tree gets its own delegate instance.
    return new TreeUIDelegate();
  }

  /**
   * 9x9 box with a shaded fill and a symbol; the fill fades from the top alpha to the bottom alpha
   * of the control highlight color.
   */
  public abstract static class ArrowIcon implements Icon {
    private static final int SIZE = 9;
    private final int topAlpha;
    private final int bottomAlpha;

    public abstract void paintSymbol(Graphics2D g);

    public ArrowIcon(int topAlpha, int bottomAlpha) {
      this.topAlpha = topAlpha;
      this.bottomAlpha = bottomAlpha;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
      // Paints on a copy, so the translate and paint changes do not reach the caller's Graphics;
      // dispose in finally runs even if paintSymbol throws.
      Graphics2D g2 = (Graphics2D) g.create();
      try {
        g2.translate(x, y);
        Color light = MetalLookAndFeel.getControlHighlight();
        // The gradient runs down the 9 pixels from y 0 to y 9, fading from topAlpha to
        // bottomAlpha.
        g2.setPaint(new GradientPaint(0, 0, PaintUtil.withAlpha(light, topAlpha),
                                      0, SIZE, PaintUtil.withAlpha(light, bottomAlpha)));
        // fillRect with 8 by 8 covers pixels 0 to 7, while drawRect with the same size outlines 0
        // to 8, so the border closes the 9 by 9 box.
        g2.fillRect(0, 0, SIZE - 1, SIZE - 1);
        g2.setColor(MetalLookAndFeel.getControlShadow());
        g2.drawRect(0, 0, SIZE - 1, SIZE - 1);
        g2.setColor(MetalLookAndFeel.getControlTextColor());
        // Subclasses draw in icon coordinates 0 to 8, with the text color already set.
        paintSymbol(g2);
      } finally {
        g2.dispose();
      }
    }

    public int getIconWidth() {
      return SIZE;
    }

    public int getIconHeight() {
      return SIZE;
    }
  }
}
