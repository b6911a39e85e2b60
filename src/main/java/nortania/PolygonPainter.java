/*
 * Fills and then outlines an eight-point polygon that joins a vertical range on the left to one on
 * the right, using the background and edge colors of a DiffColor.
 */
package nortania;

import java.awt.Graphics;

/**
 * A class for painting polygons.
 *
 */
public final class PolygonPainter {
   private final int y1;
   private final int y2;
   private final int y3;
   private final int y4;
   private final DiffColor colors;

   /**
    * Y1 = left polygon top.
    * Y2 = left polygon bottom.
    * Y3 = right polygon top.
    * Y4 = right polygon bottom.
    */
   public PolygonPainter(final int y1, final int y2, final int y3, final int y4,
                         final DiffColor colors) {
      this.y1 = y1;
      this.y2 = y2;
      this.y3 = y3;
      this.y4 = y4;
      this.colors = colors;
   }

   public final void paint(final Graphics gfx, final int splitPaneX, final int height,
                           final int dividerWidth, final int left, final int top) {
      // The x values run out along the top and back along the bottom (0, splitPaneX, height,
      // dividerWidth, then the same in reverse), giving a flat band, a slope and another flat
      // band.
      int[] x = new int[]{0, splitPaneX, height, dividerWidth,
                             dividerWidth, height, splitPaneX, 0};
      // left and top offset the two sides separately: the outer pairs use y1 and y2 plus left, and
      // the middle four points use y3 and y4 plus top.
      int[] y = new int[]{y1 + left, y1 + left, y3 + top, y3 + top,
                             y4 + top, y4 + top, y2 + left, y2 + left};

      gfx.setColor(colors.background);
      gfx.fillPolygon(x, y, 8);
      gfx.setColor(colors.edge);
      gfx.drawPolygon(x, y, 8);

   }

}
