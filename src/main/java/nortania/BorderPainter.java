/*
 * Static painting helpers that outline or fill rectangles with cut-off diagonal corners, and draw
 * a two-tone bevel frame. Coordinates are inclusive pixel bounds, so spans are computed as max
 * minus min plus one. Corner cuts are drawn either as diagonal lines or as single-pixel
 * staircases. Graphics state changed while painting (the antialiasing hint, the stroke or the
 * translation) is put back in finally blocks.
 */
package nortania;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Stroke;

public final class BorderPainter {

  public static void drawAntialiasedCorners( final Graphics2D g,
                                             final int minX, 
                                             final int minY, 
                                             final int maxX, 
                                             final int maxY, 
                                             final int radius,
                                             final boolean antialiasing )
  {
    // Straight edges stop short of each corner: for minX 0, maxX 10 and radius 2, the top edge
    // starts at x 3 with length 5, and the diagonals cover the rest.
    PaintUtil.drawHLine( g, minX + 1 + radius, minY, maxX - minX - 1 - 2 * radius );
    PaintUtil.drawHLine( g, minX + 1 + radius, maxY, maxX - minX - 1 - 2 * radius );
    PaintUtil.drawVLine( g, minX, minY + 1 + radius, maxY - minY - 1 - 2 * radius );
    PaintUtil.drawVLine( g, maxX, minY + 1 + radius, maxY - minY - 1 - 2 * radius );
    // Hint and stroke are saved before they are changed, so the finally block can restore exactly
    // what the caller had.
    Object rememberedHint = g.getRenderingHint( RenderingHints.KEY_ANTIALIASING );
    Stroke rememberedStroke = g.getStroke();
    if( antialiasing ) {
      g.setRenderingHint( RenderingHints.KEY_ANTIALIASING, 
                          RenderingHints.VALUE_ANTIALIAS_ON );
      // A one-pixel butt-capped stroke keeps the antialiased diagonals from extending past their
      // end points.
      g.setStroke( new BasicStroke( 1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER ) );
    }
    try {
      // Each diagonal joins the end of one edge, radius pixels in along one axis, to the matching
      // end on the other axis, cutting the corner at 45 degrees.
      g.drawLine( minX, minY + radius, minX + radius, minY );
      g.drawLine( minX, maxY - radius, minX + radius, maxY );
      g.drawLine( maxX, minY + radius, maxX - radius, minY );
      g.drawLine( maxX, maxY - radius, maxX - radius, maxY );
    } finally {
      // Restoring happens only when antialiasing was requested, matching the case in which the
      // values were changed.
      if( antialiasing ) {
        g.setRenderingHint( RenderingHints.KEY_ANTIALIASING, rememberedHint );
        g.setStroke( rememberedStroke );
      }
    }
  }

  public static void drawBorder( final Graphics2D g, 
                                 final int minX, 
                                 final int minY, 
                                 final int maxX, 
                                 final int maxY, 
                                 final int lowerRightRadius ) 
  {
    // Draws only the top and left edges plus the upper-left corner steps; drawBorderBottomRight
    // paints the opposite half with the same radius arithmetic.
    PaintUtil.drawHLine( g, minX + lowerRightRadius, minY, maxX - minX - 2 * lowerRightRadius + 1 );
    PaintUtil.drawVLine( g, minX, minY + lowerRightRadius, maxY - minY - 2 * lowerRightRadius + 1 );
    // For radius 3 the points are (minX+1, minY+2) and (minX+2, minY+1). They bridge the edge ends
    // at (minX, minY+3) and (minX+3, minY).
    for( int i = 1; i < lowerRightRadius; i++ ) {
      PaintUtil.drawPoint( g, minX + i, minY + lowerRightRadius - i );
    }
  }

  public static void drawBorderBottomRight( final Graphics2D g, 
                                            final int minX, 
                                            final int minY, 
                                            final int maxX, 
                                            final int maxY, 
                                            final int lowerRightRadius ) 
  {
    PaintUtil.drawHLine( g, minX + lowerRightRadius, maxY, maxX - minX - 2 * lowerRightRadius + 1 );
    PaintUtil.drawVLine( g, maxX, minY + lowerRightRadius, maxY - minY - 2 * lowerRightRadius + 1 );
    // Mirrors the upper-left staircase: for radius 3 the points are (maxX-1, maxY-2) and (maxX-2,
    // maxY-1).
    for( int i = 1; i < lowerRightRadius; i++ ) {
      PaintUtil.drawPoint( g, maxX - i, maxY  - lowerRightRadius + i );
    }
  }

  public static void fillBorder( final Graphics2D g, 
                                 final int minX, 
                                 final int minY, 
                                 final int maxX, 
                                 final int maxY, 
                                 final int lowerRightRadius ) {
    // The full-width middle band covers rows minY+radius through maxY-radius. The loop below adds
    // one row above and one below per step, each narrower by one pixel on both sides.
    g.fillRect( minX, 
                minY + lowerRightRadius, 
                maxX - minX + 1, 
                maxY - minY - 2 * lowerRightRadius + 1 );
    // Unlike the drawing loops, this runs up to radius inclusive, so the rows at minY and maxY are
    // filled too; for radius 2 and width 11 those rows are 7 pixels wide.
    for( int i = 1; i <= lowerRightRadius; i++ ) {
      g.fillRect( minX + i, 
                  minY + lowerRightRadius - i, 
                  maxX - minX - 2 * i + 1, 
                  1 );
      g.fillRect( minX + i, 
                  maxY - lowerRightRadius + i, 
                  maxX - minX - 2 * i + 1, 
                  1 );
    }
  }

  public static void drawBevel( final Graphics g,
                                final int x, 
                                final int y, 
                                final int width, 
                                final int height, 
                                final Color highlight,
                                final Color shadow  ) 
  {
    // Returns at once when width is 1 or less or height is 2 or less, drawing nothing.
    if( width <= 1 || height <= 2 ) return;
    // Translating lets the lines use offsets from 0; the finally block undoes it so later painting
    // on the shared Graphics is not shifted.
    g.translate( x, y );
    try {
      g.setColor( highlight );
      // Highlight takes the top row and left column, and shadow the bottom row and right column,
      // so each tone owns two sides.
      PaintUtil.drawHLine( g, 0, 0, width - 1 );
      PaintUtil.drawVLine( g, 0, 1, height - 2 );
      g.setColor( shadow );
      PaintUtil.drawHLine( g, 1, height - 1, width - 1 );
      PaintUtil.drawVLine( g, width - 1, 1, height - 2 );
    } finally {
      g.translate( -x, -y );
    }
  }
}
