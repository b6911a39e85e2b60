package nortania;

import java.awt.Graphics;

/**
 * Paints the background of a run of text columns of a line: x and y are the top left corner, the
 * run starts at initialColumn (the char index in the line) and spans columns cells of
 * columnWidth by lineHeight pixels.
 */
public interface Painter {
    /**
     * Example: initialColumn 4, columns 3 and columnWidth 7 cover 21 pixels from x, for the chars
     * at index 4 to 6.
     */
    void paint(Graphics g, int x, int y, int initialColumn, int columns, int columnWidth, int lineHeight);
}
