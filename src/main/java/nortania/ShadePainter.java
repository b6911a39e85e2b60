package nortania;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Paint;

/**
 * Fills strips with a shade running from one color to another.
 */
public final class ShadePainter {

  /** A tall strip, shaded from left (first color) to right (second color). */
  public static void paintVerticalStrip(Graphics2D g, int x, int y, int width, int height, Color from, Color to) {
    // The gradient is acyclic, so the end colors hold past the strip's edges.
    fill(g, new GradientPaint(x, y, from, x + width, y, to), x, y, width, height);
  }

  /** A wide strip, shaded from top (first color) to bottom (second color). */
  public static void paintHorizontalStrip(Graphics2D g, int x, int y, int width, int height, Color from, Color to) {
    fill(g, new GradientPaint(x, y, from, x, y + height, to), x, y, width, height);
  }

  /**
   * The previous paint is restored so the caller's Graphics keeps its state. Only the paint is
   * swapped.
   */
  private static void fill(Graphics2D g, Paint paint, int x, int y, int width, int height) {
    Paint old = g.getPaint();
    g.setPaint(paint);
    g.fillRect(x, y, width, height);
    g.setPaint(old);
  }
}
