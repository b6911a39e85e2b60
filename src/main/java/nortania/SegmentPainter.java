package nortania;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.text.Segment;

/**
 * Paints a run of text of a line char by char: first the background of each char through the
 * painter chain, then the char itself. Tabs are expanded by the view; with whitespace shown,
 * spaces and tabs get a marker in the whitespace color.
 */
public final class SegmentPainter {
    private final FontMetrics metrics;
    private final IndentedTextView view;
    private final boolean showWhitespace;
    private final Color textColor;
    private final Color whitespaceColor;

    /** Horizontal shift of the text against the view's tab stops (the gutter width). */
    public int originX;

    public SegmentPainter(FontMetrics metrics, IndentedTextView view, boolean showWhitespace,
                          Color textColor, Color whitespaceColor) {
        this.metrics = metrics;
        this.view = view;
        this.showWhitespace = showWhitespace;
        this.textColor = textColor;
        this.whitespaceColor = whitespaceColor;
    }

    /**
     * Paints the segment at x with baseline y; p0 is the document offset of its first char.
     * Returns the x after the last char.
     */
    public final int paintSegment(Segment segment, int x, int y, Graphics g, int p0, Painter background) {
        TextLine line = view.getDiffDocument().content.getLeafAt(p0);
        // The column is counted from the start of the line for the background painter; a null line
        // gives column 0.
        int column = line != null ? p0 - line.getStartOffset() : 0;
        int top = y - metrics.getAscent();
        int height = metrics.getHeight();
        // Captured before the loop, so whitespace markers that change the color do not carry over
        // to later chars.
        Color foreground = textColor != null ? textColor : g.getColor();
        for (int i = 0; i < segment.count; i++) {
            char c = segment.array[segment.offset + i];
            int width;
            if (c == '\t') {
                // The tab runs to the next stop, which is measured without originX: x 70, originX
                // 30 and a next stop at 48 give 48 + 30 - 70 = 8 pixels.
                width = (int)view.nextTabStop(x - originX, p0 + i) + originX - x;
            } else if (c == '\n' || c == '\r') {
                // Line breaks take no width and get neither background nor glyph.
                width = 0;
            } else {
                width = metrics.charWidth(c);
            }
            if (width > 0) {
                // One column at a time, so each char's background matches that char's own width.
                background.paint(g, x, top, column + i, 1, width, height);
                if (showWhitespace && (c == ' ' || c == '\t')) {
                    g.setColor(whitespaceColor);
                    String mark = c == ' ' ? "\u00b7" : "\u00bb";
                    // The marker is centered in the char's cell. Spaces and tabs are never drawn
                    // as glyphs, with or without markers.
                    g.drawString(mark, x + (width - metrics.stringWidth(mark)) / 2, y);
                } else if (c != ' ' && c != '\t') {
                    g.setColor(foreground);
                    g.drawChars(segment.array, segment.offset + i, 1, x, y);
                }
            }
            x += width;
        }
        return x;
    }
}
