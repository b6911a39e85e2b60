/*
 * Base for 6x6 pixel icons drawn in a settable color, black by default. paintIcon moves the origin
 * to the icon's position, so subclasses draw in local coordinates 0 to 5 inside paintSymbol. The
 * finally block restores the origin even if drawing throws.
 */
package nortania;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public abstract class ShapeIcon implements Icon
{
  public Color color;

  private ShapeIcon()
  {
    color = Color.black;
  }

  public final void paintIcon(Component c, Graphics g, int x, int y)
  {
    g.translate(x, y);
    try {
      g.setColor(color);
      paintSymbol(g);
    } finally {
      g.translate(-x, -y);
    }
  }

  public abstract void paintSymbol(Graphics graphics);

  public final int getIconWidth()
  {
    return 6;
  }

  public final int getIconHeight()
  {
    return 6;
  }

  public static void setColor(ShapeIcon shapeicon, Color color)
  {
    shapeicon.color = color;
  }

  public ShapeIcon(ShapeMarker g2)
  {
    this();
  }
}
