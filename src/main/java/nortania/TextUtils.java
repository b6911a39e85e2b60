/*
 * Text painting helpers. One draws a string and underlines the character at a given index as a
 * one-pixel caret; the other reports whether a component is oriented left to right.
 */
package nortania;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;

public final class TextUtils {

  public static void drawStringWithCaret( final Graphics graphics, 
                                          final String text, 
                                          final int caretIndex,
                                          final int x, 
                                          final int y ) 
  {
    graphics.drawString( text, x, y );
    // Indices out of range, including -1, draw the text with no underline.
    if( caretIndex >= 0 && caretIndex < text.length() ) {
      FontMetrics fm = graphics.getFontMetrics();
      // The underline starts after the width of the preceding text and spans just the indexed
      // character, one pixel above the descent line.
      int xpos = x + fm.stringWidth( text.substring( 0, caretIndex ) );
      int ypos = y + fm.getDescent() - 1;
      int cw = fm.charWidth( text.charAt( caretIndex ) );
      graphics.fillRect( xpos, ypos, cw, 1 );
    }
  }

  public static boolean isLeftToRight2( final Component component ) {
    return component.getComponentOrientation().isLeftToRight();
  }
}
