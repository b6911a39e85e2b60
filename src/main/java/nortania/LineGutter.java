package nortania;

import java.awt.Graphics;

/**
 * Gutter at the left of each editor line (e.g. line numbers); its width shifts the text right.
 */
public interface LineGutter {
    /** Paints the gutter of the line; y is the text baseline. */
    void paint(RenderContext context, TextLine line, Graphics g, int y);

    int getWidth(RenderContext context);
}
