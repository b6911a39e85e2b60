/*
 * Paints two icons side by side as one Icon, with icon2 starting gap pixels after icon1's width,
 * and centers each icon vertically within the taller of the two heights. Both sizes are read once
 * in the constructor, so later size changes of either icon are not reflected.
 */
package nortania;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public final class CompositeIcon implements Icon {
  private Icon icon1;
  private Icon icon2;
  private final int maxHeight;
  private final int icon2Start;
  private final int width;

  public CompositeIcon( Icon icon1, Icon icon2, int gap ) {
    maxHeight = Math.max( icon1.getIconHeight(), icon2.getIconHeight() );
    icon2Start = icon1.getIconWidth() + gap;
    width = icon1.getIconWidth() + icon2.getIconWidth() + gap;
    this.icon1 = icon1;
    this.icon2 = icon2;
  }

  public final int getIconWidth() {
    return width;
  }

  public final int getIconHeight() {
    return maxHeight;
  }

  public final void paintIcon( Component component, Graphics graphics, int x, int y ) {
    int actualY;
    if( icon1 != null ) {
      int height = icon1.getIconHeight();
      // Integer halving of the height difference; maxHeight 16 and height 11 give an offset of 2.
      actualY = ( maxHeight - height ) / 2;
      icon1.paintIcon( component, graphics, x, y + actualY );
    }
    if( icon2 != null ) {
      int height = icon2.getIconHeight();
      actualY = ( maxHeight - height ) / 2;
      icon2.paintIcon( component, graphics, x + icon2Start, y + actualY );
    }
  }
}
