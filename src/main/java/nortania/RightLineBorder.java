/*
 * Reserves one pixel on the right through its insets and fills that column with a darker shade of
 * the component background.
 */
package nortania;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;

/**
 * Paints a one pixel vertical line at the right edge.
 *
 */
public final class RightLineBorder
    implements Border {
    // Border

    public final void paintBorder(Component component, Graphics g, int x, int y, int w, int h) {

        Color oldColor = g.getColor();
        g.translate(x, y);

        // The translation and colour are undone in finally, so the shared Graphics is restored
        // even if painting throws.
        try {
            g.setColor(ComponentStyles.getDarkerBackground(component));
            PaintUtil.drawVLine(g, w - 1, 0, h );
        }
        finally {
            g.translate(-x, -y);
            g.setColor(oldColor);
        }
    }

    public final Insets getBorderInsets(Component component) {
        return new Insets(0, 0, 0, 1);
    }

    public final boolean isBorderOpaque() {
        return true;
    }

}
