/*
 * Draws a 5-pixel drop shadow along the bottom and right edges of a component, from one 11 by 11
 * image built once for the shared instance. paintBorder first draws any images stored in two
 * client properties, then stretches slices of the shadow image into the corners and edges. The
 * insets reserve the same 5 pixels.
 */
package nortania;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.border.AbstractBorder;

public final class ShadowBorder extends AbstractBorder {
    private static final ShadowBorder instance = new ShadowBorder();
    private final Image shadowImage;
    
    public static ShadowBorder getInstance() {
        return ShadowBorder.instance;
    }
    
    private ShadowBorder() {
        super();
        final BufferedImage bufferedImage = new BufferedImage(11, 11, 2);
        final int[][] array = { { 113, 84, 43, 14, 3 }, { 100, 75, 38, 13, 2 }, { 75, 56, 28, 9, 2 }, { 38, 28, 14, 5, 1 }, { 13, 9, 5, 2, 1 }, { 2, 2, 1, 1, 0 } };
        // Black image whose alpha fades out towards the bottom and right edges; the top left quarter stays transparent.
        for (int row = 0; row < 11; ++row) {
            for (int column = 0; column < 11; ++column) {
                int alpha;
                // For the remaining pixels, near is the smaller and far the larger of row and
                // column. near is shifted by 5 and far by 6, and negative values are folded with
                // -1 - x, which gives near 0..5 and far 0..4. For example, row 6, column 0 gives
                // near -5, folded to 4, and far 0, so array[4][0] is read.
                if (column < 6 && row < 6) {
                    alpha = 0;
                }
                else {
                    int near;
                    int far;
                    if (row > column) {
                        near = column;
                        far = row;
                    }
                    else {
                        near = row;
                        far = column;
                    }
                    near -= 5;
                    far -= 6;
                    if (near < 0) {
                        near = -1 - near;
                    }
                    if (far < 0) {
                        far = -1 - far;
                    }
                    alpha = array[near][far];
                }
                // The value lands in the top byte, with red, green and blue left at zero.
                bufferedImage.setRGB(column, row, alpha << 24);
            }
        }
        this.shadowImage = bufferedImage;
    }
    
    public final void paintBorder(final Component component, final Graphics graphics, final int x, final int y, final int width, final int height) {
        final JComponent jComponent;
        final Image image;
        // The component must be a JComponent. The image under lightweightMarker is drawn along the
        // bottom strip, and the one under heavyweightMarker along the right strip.
        if ((image = (Image)(jComponent = (JComponent)component).getClientProperty(CachingPopupFactory.lightweightMarker)) != null) {
            graphics.drawImage(image, x, y + height - 5, jComponent);
        }
        final Image image2;
        if ((image2 = (Image)jComponent.getClientProperty(CachingPopupFactory.heavyweightMarker)) != null) {
            graphics.drawImage(image2, x + width - 5, y, jComponent);
        }
        // Source x 0 to 5, y 6 to 11 forms the start of the bottom shadow, drawn 5 pixels in from
        // the left edge.
        graphics.drawImage(this.shadowImage, x + 5, y + height - 5, x + 10, y + height, 0, 6, 5, 11, null, jComponent);
        // The single source column at x 5 is stretched along the bottom edge.
        graphics.drawImage(this.shadowImage, x + 10, y + height - 5, x + width - 5, y + height, 5, 6, 6, 11, null, jComponent);
        graphics.drawImage(this.shadowImage, x + width - 5, y + 5, x + width, y + 10, 6, 0, 11, 5, null, jComponent);
        // The single source row at y 5 is stretched down the right edge.
        graphics.drawImage(this.shadowImage, x + width - 5, y + 10, x + width, y + height - 5, 6, 5, 11, 6, null, jComponent);
        graphics.drawImage(this.shadowImage, x + width - 5, y + height - 5, x + width, y + height, 6, 6, 11, 11, null, jComponent);
    }
    
    public final Insets getBorderInsets(final Component component) {
        return new Insets(0, 0, 5, 5);
    }
    
    /**
     * Fills and returns the given Insets instead of allocating a new one.
     */
    public final Insets getBorderInsets(final Component component, final Insets insets) {
        insets.left = 0;
        insets.top = 0;
        insets.right = 5;
        insets.bottom = 5;
        return insets;
    }
}
