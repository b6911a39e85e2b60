package nortania;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Fills the background of the painted columns with a color that is set before each use (the
 * selection color); a null color paints nothing.
 */
public final class SelectionHighlightPainter implements Painter {
    public Color color;

    public final void paint(Graphics g, int x, int y, int initialColumn, int columns, int columnWidth, int lineHeight) {
        if (color == null) {
            return;
        }
        g.setColor(color);
        // For example, 3 columns of 8 pixels fill 24 pixels.
        g.fillRect(x, y, columns * columnWidth, lineHeight);
    }
}
