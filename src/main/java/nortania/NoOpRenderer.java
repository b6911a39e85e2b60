package nortania;

import java.awt.Graphics;

/**
 * No gutter: paints nothing and takes no width.
 */
public final class NoOpRenderer implements LineGutter {

    public void paint(RenderContext context, TextLine line, Graphics g, int y) {
    }

    public int getWidth(RenderContext context) {
        // Zero reserves no space for the gutter.
        return 0;
    }
}
