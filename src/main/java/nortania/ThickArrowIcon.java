/*
 * A ShapeIcon that draws a mirror-symmetric symbol from PaintUtil points and vertical lines; its
 * side strokes start at larger offsets than ThinArrowIcon's.
 */
package nortania;

import java.awt.Graphics;

public final class ThickArrowIcon extends ShapeIcon
{
  private ThickArrowIcon()
  {
    super(null);
  }

  public final void paintSymbol(Graphics g)
  {
    PaintUtil.drawPoint(g, 0, 3);
    PaintUtil.drawVLine(g, 1, 3, 2);
    PaintUtil.drawVLine(g, 2, 0, 6);
    PaintUtil.drawVLine(g, 3, 0, 6);
    PaintUtil.drawVLine(g, 4, 3, 2);
    PaintUtil.drawPoint(g, 5, 3);
  }

  public ThickArrowIcon(ShapeMarker g2)
  {
    this();
  }
}
