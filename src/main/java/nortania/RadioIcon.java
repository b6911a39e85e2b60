/*
 * Paints the radio button mark for a Metal look as one shared 13 by 13 icon. On the first paint,
 * renderImage draws all eight combinations of four color states and two selection states into a
 * single 52 by 26 image laid out as a grid. Each later paint reads the button model, picks a state
 * and copies the matching cell with drawImage. Within each cell the helpers draw in a fixed order,
 * background, ring, check and then border, so the border is painted over the rest.
 */
package nortania;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.image.BufferedImage;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.UIManager;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

/** Radio button icon painted with Metal colors; all states are rendered once into a
 * cached image. Color states: 0 normal, 1 disabled, 2 pressed, 3 armed. */
public final class RadioIcon implements Icon, UIResource {

    private static final Stroke outlineStroke = new BasicStroke(1.5f);
    /**
     * One shared instance means the cached image is built once for every button that uses the
     * icon.
     */
    private static final RadioIcon instance = new RadioIcon();

    public static Icon getInstance() {
        return instance;
    }

    /**
     * Created on the first paintIcon call, so the Metal and UIManager colors are read at that
     * first paint.
     */
    private BufferedImage cachedImage;

    private RadioIcon() {
    }

    public final void paintIcon(Component c, Graphics g, int x, int y) {
        if (cachedImage == null) {
            // Four color columns of 13 pixels give the width of 52, and two selection rows of 13
            // give the height of 26.
            cachedImage = new BufferedImage(52, 26, BufferedImage.TYPE_INT_ARGB);
            renderImage();
        }
        // The component must be an AbstractButton, since its model decides the state.
        AbstractButton b = (AbstractButton) c;
        ButtonModel model = b.getModel();
        boolean selected = model.isSelected();
        final int state;
        if (model.isEnabled()) {
            // Pressed counts only while the button is armed; a pressed button that is no longer
            // armed falls back to the normal state 0.
            if (model.isPressed() && model.isArmed()) {
                state = 2;
            }
            else if (model.isArmed()) {
                state = 3;
            }
            else {
                state = 0;
            }
        }
        else {
            state = 1;
        }
        // The translation is undone in finally, so the caller's Graphics keeps its origin even if
        // drawing throws.
        g.translate(x, y);
        try {
            drawIcon(g, c, selected ? 1 : 0, state);
        }
        finally {
            g.translate(-x, -y);
        }
    }

    public final int getIconWidth() {
        return 13;
    }

    public final int getIconHeight() {
        return 13;
    }

    private void drawIcon(Graphics g, Component c, int selectedState, int colorState) {
        final int iconWidth = getIconWidth();
        final int iconHeight = getIconHeight();
        // The source rectangle is one cell: for state 2 and selected it spans x 26 to 39 and y 13
        // to 26.
        g.drawImage(cachedImage,
                0, 0, iconWidth, iconHeight,
                colorState * iconWidth, selectedState * iconHeight, (colorState + 1) * iconWidth, (selectedState + 1) * iconHeight,
                c);
    }

    private void renderImage() {
        Graphics2D g2 = cachedImage.createGraphics();
        final Object oldAntialiasing = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        try {
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            final int iconWidth = getIconWidth();
            final int iconHeight = getIconHeight();
            // The clip is set after each translation, so it bounds the current cell and keeps a
            // shape from spilling into its neighbour.
            final Rectangle clip = new Rectangle(0, 0, iconWidth, iconHeight);
            for (int colorState = 0; colorState <= 3; colorState++) {
                int x = colorState * iconWidth;
                for (int selectedState = 0; selectedState <= 1; selectedState++) {
                    int y = selectedState * iconHeight;
                    g2.translate(x, y);
                    try {
                        g2.setClip(clip);
                        drawState(g2, colorState, selectedState == 1);
                    }
                    finally {
                        g2.translate(-x, -y);
                    }
                }
            }
        }
        finally {
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldAntialiasing);
            g2.dispose();
        }
    }

    private void drawState(Graphics2D g2, int colorState, boolean selected) {
        // Disabled cells get no gradient fill, only a grey dot when selected and a disabled
        // border.
        boolean enabled = colorState != 1;
        if (enabled) {
            drawRadioBackground(g2, colorState == 2);
        }
        // The pressed and armed states add the highlighted ring inside the border.
        if (colorState == 2 || colorState == 3) {
            drawRing(g2, 1, 1, 10);
        }
        if (selected) {
            drawCheck(g2, enabled, 4, 4, 5);
        }
        drawBorder(g2, enabled);
    }

    private static void drawRadioBackground(Graphics2D g2, boolean pressed) {
        Color color1;
        Color color2;
        if (pressed) {
            color1 = MetalLookAndFeel.getControlShadow();
            color2 = MetalLookAndFeel.getControlHighlight();
        }
        else {
            color1 = MetalLookAndFeel.getControl();
            color2 = MetalLookAndFeel.getControlHighlight().brighter();
        }
        g2.setPaint(new GradientPaint(0.0f, 0.0f, color1, 12.0f, 12.0f, color2));
        g2.fillOval(0, 0, 12, 12);
    }

    private static void drawRing(Graphics2D g2, int x1, int y1, int width) {
        g2.setPaint(GradientPainter.createPaint(x1, y1, x1 + width, y1 + width));
        Stroke oldStroke = g2.getStroke();
        try {
            g2.setStroke(outlineStroke);
            g2.drawOval(x1, y1, width, width);
        }
        finally {
            g2.setStroke(oldStroke);
        }
    }

    private static void drawCheck(Graphics2D g2, boolean enabled, int x, int y, int width) {
        g2.translate(x, y);
        try {
            if (enabled) {
                g2.setColor(UIManager.getColor("RadioButton.check"));
                g2.fillOval(0, 0, width, width);
                // Two translucent white arcs over the dot add a highlight.
                g2.setColor(new Color(1.0f, 1.0f, 1.0f, 0.3f));
                g2.drawArc(0, 0, width, width, 95, 80);
                g2.drawArc(1, 1, width - 1, width - 1, 120, 30);
            }
            else {
                g2.setColor(MetalLookAndFeel.getControlDisabled());
                g2.fillOval(0, 0, width, width);
            }
        }
        finally {
            g2.translate(-x, -y);
        }
    }

    private static void drawBorder(Graphics2D g2, boolean enabled) {
        g2.setColor(enabled ? MetalLookAndFeel.getControlDarkShadow() : MetalLookAndFeel.getControlDisabled());
        g2.drawOval(0, 0, 12, 12);
    }

}
