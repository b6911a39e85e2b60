package nortania;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.UIDefaults;
import javax.swing.border.Border;

/**
 * Border painted as a dotted line of alternating pixels.
 */
public final class AlternatingPixelBorder implements Border {
    public static void paintAlternating(final Graphics g,
            final int x, final int y, final int width, final int height) {
        // maxX and maxY are inclusive, so callers pass width and height minus one.
        final int maxX = x + width;
        final int maxY = y + height;
        int cursorPos;
        //
        // Top of box.
        //
        for (cursorPos = x; cursorPos <= maxX; cursorPos += 2) {
            PaintUtil.drawPoint(g, cursorPos, y);
        }
        //
        // Right of box. The initial point continues the alternation from
        // where the top of box ended.
        //
        cursorPos = (cursorPos == maxX + 1) ? y + 1 : y + 2;
        for (; cursorPos <= maxY; cursorPos += 2) {
            PaintUtil.drawPoint(g, maxX, cursorPos);
        }
        //
        // Bottom of box, continuing from where the right side ended.
        //
        cursorPos = (cursorPos == maxY + 1) ? maxX - 1 : maxX - 2;
        for (; cursorPos >= x; cursorPos -= 2) {
            PaintUtil.drawPoint(g, cursorPos, maxY);
        }
        //
        // Left of box, continuing from where the bottom side ended.
        //
        cursorPos = (cursorPos == x - 1) ? maxY - 1 : maxY - 2;
        for (; cursorPos >= y; cursorPos -= 2) {
            PaintUtil.drawPoint(g, x, cursorPos);
        }
    }
    
    private final UIDefaults.LazyValue colorValue;
    
    public AlternatingPixelBorder(final UIDefaults.LazyValue colorValue) {
        this.colorValue = colorValue;
    }

    public final void paintBorder(final Component c, final Graphics g, final int x,
            final int y, final int width, final int height) {
        final Color oldColor = g.getColor();
        // Takes a fresh value from the lazy value on each paint, with no table passed.
        g.setColor((Color)colorValue.createValue(null));
        paintAlternating(g, x, y, width - 1, height - 1);
        // Restores the caller's color so later painting is unaffected.
        g.setColor(oldColor);
    }

    public final Insets getBorderInsets(final Component c) {
        // One pixel on each side, matching the single-pixel dotted line.
        return new Insets(1, 1, 1, 1);
    }

    public final boolean isBorderOpaque() {
        return false;
    }
}
