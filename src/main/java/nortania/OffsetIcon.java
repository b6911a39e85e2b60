/*
 * Icon helpers. An OffsetIcon reports a fixed size of its own and draws a wrapped icon shifted by
 * a fixed offset, so a smaller icon can sit inside a larger slot. renderToImage instead draws an
 * icon centered into a new transparent image.
 */
package nortania;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Paints another icon at an offset.
 */
public final class OffsetIcon implements Icon {
    private int width;
    private int height;
    private int offsetX;
    private int offsetY;
    private Icon icon;

    /**
     * Reports the given size and paints the icon moved by the given offset.
     */
    public OffsetIcon(int width, int height, int offsetX, int offsetY, Icon icon) {
        this.width = width;
        this.height = height;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.icon = icon;
    }

    /**
     * Renders the icon centered into an image of the given size.
     */
    public static ImageIcon renderToImage(int width, int height,
                                          Icon icon) {
        BufferedImage image = new BufferedImage(width, height,
                                                BufferedImage.TYPE_INT_ARGB);

        Graphics2D graphics = image.createGraphics();

        try {
            // Integer centering: a 16-wide icon in a 24-wide image starts at x = 4, and an icon
            // larger than the image gets a negative offset and is clipped on both sides.
            int offX = (width - icon.getIconWidth()) / 2;
            int offY = (height - icon.getIconHeight()) / 2;

            icon.paintIcon(null, graphics, offX, offY);
        } finally {
            // The graphics context is disposed even if painting throws.
            graphics.dispose();
        }

        return new ImageIcon(image);
    }

    public final int getIconWidth() {
        return width;
    }

    public final int getIconHeight() {
        return height;
    }

    public final void paintIcon(Component component, Graphics graphics, int x,
                                int y) {
        // The reported width and height do not clip the painting; the wrapped icon draws at its
        // own size from x + offsetX, y + offsetY.
        icon.paintIcon(component, graphics, x + offsetX, y + offsetY);
    }
}
