package nortania;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Paint;

import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Paint for the focus outline of check boxes and radio buttons: the theme's focus color, fading to
 * a lighter tone towards the second corner.
 */
public final class GradientPainter {

  public static Paint createPaint(float x1, float y1, float x2, float y2) {
    Color focus = MetalLookAndFeel.getFocusColor();
    // The end color is the same focus color at alpha 96 out of 255.
    return new GradientPaint(x1, y1, focus, x2, y2, PaintUtil.withAlpha(focus, 96));
  }
}
