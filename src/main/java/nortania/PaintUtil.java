/*
 * Static drawing and color helpers. They draw one-pixel lines, spans and points with fillRect in
 * the graphics' current paint, and build colors for alpha, gray, blends and gradients. The HSB
 * helper converts RGB to hue, saturation and value by hand, scales and clamps the last two, and
 * converts back with Color.HSBtoRGB.
 */
package nortania;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;

public final class PaintUtil {
  
  /**
   * Fills length pixels starting at start; a zero or negative length draws nothing.
   */
  public static void drawHLine(Graphics g, int start, int y, int length) {
    if (length < 1) return;
    
    g.fillRect(start, y, length, 1);
  }

  /**
   * Includes both ends, given in either order: start 5 and end 2 fill x from 2 to 5, which is four
   * pixels.
   */
  public static void drawHSpan(Graphics g, int start, int end, int y) {
    g.fillRect(Math.min(start, end), y, Math.abs(start - end) + 1, 1);
  }
  
  public static void drawVLine(Graphics g, int x, int start, int length) {
    if (length < 1) return;
    
    g.fillRect(x, start, 1, length);
  }

  public static void drawVSpan(Graphics2D g, int x, int start, int end) {
    g.fillRect(x, Math.min(start, end), 1, Math.abs(start - end) + 1);
  }

  /**
   * Uses a 1 by 1 fillRect because Graphics has no single-pixel primitive.
   */
  public static void drawPoint(Graphics g, int x, int y) {
    g.fillRect(x, y, 1, 1);
  }
  
  /**
   * alpha runs from 0 to 255; the Color constructor throws IllegalArgumentException outside that
   * range.
   */
  public static Color withAlpha(Color c, int alpha) {
    return new Color(c.getRed(), c.getGreen(), c.getBlue(), alpha);
  }

  /**
   * gray runs from 0.0 to 1.0 and is used for red, green and blue; Color throws outside that
   * range.
   */
  public static Color gray(float gray) {
    return new Color(gray, gray, gray);
  }
  
  /**
   * Adjust color saturation and brightness.
   */
  public static Color adjustHsb(Color original, double s, double b) {
    // The original alpha is dropped, because HSBtoRGB returns an opaque value and Color(int)
    // treats it as opaque.
    return new Color(adjustHsbValue(original.getRGB(), s, b));
  }

  private static int adjustHsbValue(int rgb, double s, double b) {
    float r = (rgb >> 16) & 0xFF;
    float g = (rgb >>  8) & 0xFF;
    float b2 = (rgb >>  0) & 0xFF;

    float var_Min, var_Max, del_Max;

    var_Min = Math.min(Math.min(r , g), b2);
    var_Max = Math.max(Math.max(r , g), b2);
    del_Max = var_Max - var_Min;  
  
    float v = var_Max / 255.0f;
    float h, deltaRed, deltaGreen, deltaBlue;
    float s2;

    if (var_Max > 0) {

      // Saturation is the spread of the channels over the brightest channel; black has a maximum
      // of 0 and gets saturation 0, which avoids dividing by zero.
      s2 = (var_Max - var_Min) / var_Max;

    } else {

      s2 = 0;
    }

    // Gray colors have saturation 0 and skip the hue step, which also keeps del_Max from being
    // zero in the divisions.
    if (s2 != 0) {

      deltaRed   = ((var_Max - r ) / del_Max);
      deltaGreen = ((var_Max - g) / del_Max);
      deltaBlue  = ((var_Max - b2 ) / del_Max);
      
      // The hue sector depends on the dominant channel: red starts at 0, green at 2 and blue at 4,
      // in sixths of the circle. For example, pure green (0,255,0) gives deltaRed 1 and deltaBlue
      // 1, so h = 2 + 1 - 1 = 2, and 2/6 is about 0.333.
      if (r == var_Max) {

        h = deltaBlue - deltaGreen;

      } else if (g == var_Max) {

        h = 2 + deltaRed - deltaBlue;

      } else {

        h = 4 + deltaGreen - deltaRed;
      }

      h = h / 6;

      // Wraps the negative hues that the red sector can produce into 0..1, so -0.1 becomes 0.9.
      if (h < 0) {
        h++;
      }

    } else {

      h = 0;
    }
 
    // s and b are factors, not targets: an s of 2 on a saturation of 0.6 gives 1.2, which is then
    // clamped to 1.
    s2 *= s;
    s2 = (float)RangeUtil.clampDouble(0, s2, 1);
    v *= b;
    v = (float)RangeUtil.clampDouble(0, v, 1);
    
    return Color.HSBtoRGB(h, s2, v);
  }

  /**
   * Create blending between 2 colors.
   * @param alpha weight of c2, 0 gives only c1, 1 gives only c2
   */
  public static Color blend(Color c1, Color c2, double alpha) {
    // alpha is clamped to 0..1 first. Blending white into black with alpha 0.25 gives 255*0.75 =
    // 191.25 per channel, which rounds to 191; the result is always opaque.
    alpha = RangeUtil.clampDouble(0, alpha, 1);
    int red = RangeUtil.clamp(0, MathUtil.roundToInt(c1.getRed() * (1 - alpha) + c2.getRed() * alpha), 255);
    int green = RangeUtil.clamp(0, MathUtil.roundToInt(c1.getGreen() * (1 - alpha) + c2.getGreen() * alpha), 255);
    int blue = RangeUtil.clamp(0, MathUtil.roundToInt(c1.getBlue() * (1 - alpha) + c2.getBlue() * alpha), 255);

    return new Color(red, green, blue);
  }
  
  /**
   * The gradient runs diagonally from edgeColor at the top-left corner of the 2*radius square to
   * centerColor at its bottom-right corner; with cyclic true, the colors repeat past those points.
   */
  public static Paint cyclicGradient(int x, int y, int radius, Color edgeColor, Color centerColor, boolean cyclic) {
    return new GradientPaint(
      x - radius,
      y - radius,
      edgeColor, 
      x + radius,
      y + radius,
      centerColor, 
      cyclic);
  }
  
  /**
   * Runs from c1 at minY to c2 at maxY along a fixed x; beyond the end points, the end colors
   * continue unchanged.
   */
  public static GradientPaint verticalGradient(int x, int minY, int maxY, Color c1, Color c2) {
    return new GradientPaint(x, minY, c1, x, maxY, c2);
  }

  public static GradientPaint horizontalGradient(int minX, int maxX, int y, Color c1, Color c2) {
    return new GradientPaint(minX, y, c1, maxX, y, c2);
  }
}
