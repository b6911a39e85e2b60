/*
 * A ShapeIcon that draws a mirror-symmetric symbol from PaintUtil points and vertical lines; its
 * side strokes start at smaller offsets than ThickArrowIcon's.
 */
package nortania;

import java.awt.Graphics;

public final class ThinArrowIcon extends ShapeIcon
{
  private ThinArrowIcon()
  {
    super(null);
  }

  public final void paintSymbol(Graphics g)
  {
    PaintUtil.drawPoint(g, 0, 2);
    PaintUtil.drawVLine(g, 1, 1, 2);
    PaintUtil.drawVLine(g, 2, 0, 6);
    PaintUtil.drawVLine(g, 3, 0, 6);
    PaintUtil.drawVLine(g, 4, 1, 2);
    PaintUtil.drawPoint(g, 5, 2);
  }

  public ThinArrowIcon(ShapeMarker g2)
  {
    this();
  }
}
