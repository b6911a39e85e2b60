/*
 * Metal button look used for toolbar buttons, with one shared instance returned by createUI for
 * every button. paint fills a rounded background before Metal draws the content: the look-and-feel
 * "select" colour when pressed, a darker control colour when selected, and a lighter one on hover
 * or whenever rollover is off. It draws a dotted focus ring inset 3 pixels only on enabled
 * buttons. Sizes start from Swing's preferred button size: text-only buttons are at least 85
 * pixels wide, buttons with icons up to 20 pixels high shrink by 2 in each direction, and HTML
 * labels widen or narrow by their view's span range.
 */
package nortania;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicButtonListener;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.plaf.metal.MetalButtonUI;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.text.View;

public class ToolbarButtonUI
extends MetalButtonUI
{

    public ToolbarButtonUI()
    {
    }

    public static ComponentUI createUI(final JComponent c)
    {
        // The same instance serves every button, so the class keeps no per-button state.
        return ToolbarButtonUI.instance;
    }

    public BasicButtonListener createButtonListener(final AbstractButton b)
    {
        // Button events go to ButtonArmListener instead of Metal's default listener.
        return new ButtonArmListener(b);
    }

    public Dimension getMinimumSize(final JComponent c)
    {
        // start with preferred size
        final Dimension d = getPreferredSize(c);

        // Swing keeps a rendered HTML label under the "html" client property. Plain-text buttons
        // have none and keep their preferred size.
        final View v = (View) c.getClientProperty("html");
        if(v != null)
        {
            // subtract horizontal variability (range size) from the preferred size
            final float delta = v.getPreferredSpan(View.X_AXIS) - v.getMinimumSpan(View.X_AXIS);
            // For example, a preferred span of 120 and a minimum span of 80 make the minimum width
            // 40 less than the preferred width. The float result is truncated to int.
            d.width = (int) (d.width - delta);
        }

        return d;
    }

    public Dimension getPreferredSize(final JComponent c)
    {
        final AbstractButton b = (AbstractButton) c;
        final Dimension d = BasicGraphicsUtils.getPreferredButtonSize(b, b.getIconTextGap());

        // use larger width for text buttons
        if(isTextOnly(b))
        {
            d.width = Math.max(d.width, 85);
        }

        else
        {
            // buttons with small icons shrink by 2 pixels
            final Icon icon = b.getIcon();
            if(icon != null)
            {
                // For example, a 16-pixel icon button with a preferred size of 28x26 becomes
                // 26x24. Taller icons keep the computed size.
                if(icon.getIconHeight() <= 20)
                {
                    d.width -= 2;
                    d.height -= 2;
                }
            }
        }

        return d;
    }

    public Dimension getMaximumSize(final JComponent c)
    {
        // start with preferred size
        final Dimension d = getPreferredSize(c);

        final View v = (View) c.getClientProperty("html");
        if(v != null)
        {
            // add horizontal variability (range size) to the preferred size
            final float delta = v.getMaximumSpan(View.X_AXIS) - v.getPreferredSpan(View.X_AXIS);
            // Mirrors getMinimumSize: the width grows by the maximum span minus the preferred
            // span, truncated to int.
            d.width = (int) (d.width + delta);
        }

        return d;
    }//getMaximumSize

    public void paintButtonPressed(final Graphics g, final AbstractButton b)
    {
        /* noop - the pressed state is painted in paint() */
    }//paintButtonPressed

    public void paint(final Graphics g, final JComponent c)
    {
        final Graphics2D g2 = (Graphics2D) g;
        final JButton b = (JButton) c;

        if(b.isContentAreaFilled())
        {
            final ButtonModel m = b.getModel();
            final Dimension d = b.getSize();

            // Order sets priority: pressed wins over selected, which wins over hover. With
            // rollover disabled, every enabled button that is neither pressed nor selected gets
            // the hover colour.
            if(m.isArmed() && m.isPressed())
            {
                // The key is the property prefix followed by "select", for example
                // "Button.select".
                final Color color = UIManager.getColor(getPropertyPrefix() + "select");
                paintBackground(color, g2, d);
            }
            else if(m.isSelected())
            {
                final Color color = getSelectedColor();
                paintBackground(color, g2, d);
            }
            else if(m.isEnabled() && (m.isArmed() && !m.isPressed() || !b.isRolloverEnabled()))
            {
                final Color color = getHoverColor();
                paintBackground(color, g2, d);
            }
        }

        // Called after the fill, so the icon and text are drawn on top of the background.
        super.paint(g, c);
    }//paint

    public void paintFocus(final Graphics g, final AbstractButton b, final Rectangle vr, final Rectangle tr, final Rectangle ir)
    {
        if(!b.isEnabled())
        {
            return;
        }

        paintFocusRing(g, b);
    }//paintFocus

    public static Color getHoverColor()
    {
        final double DARKEN = 1.05;
        // Derived from the current Metal control colour, so it follows the active theme.
        return PaintUtil.adjustHsb(MetalLookAndFeel.getControl(), 0.5, DARKEN);
    }

    private static Color getSelectedColor()
    {
        final double DARKEN = 1.3;
        return PaintUtil.adjustHsb(MetalLookAndFeel.getControl(), 0.7, DARKEN);
    }

    private static void paintBackground(final Color bg, final Graphics2D g, final Dimension d)
    {
        g.setColor(bg);
        // Fills one pixel inside each edge.
        BorderPainter.fillBorder(g, 1, 1, d.width - 2, d.height - 2, 2);
    }//paintBackground

    private static boolean isTextOnly(final AbstractButton b)
    {
        final String text = b.getText();
        return text != null && text.length() > 0 && b.getIcon() == null;
    }//isTextOnly

    public final void paintFocusRing(final Graphics g, final AbstractButton b)
    {
        g.setColor(getFocusColor());
        final Dimension d = b.getSize();
        final int INSET = 3;
        // For a 30x24 button the ring starts at (3,3) and spans 23x17.
        AlternatingPixelBorder.paintAlternating(g, INSET, INSET, d.width - 2 * INSET - 1, d.height - 2 * INSET - 1);
    }//paintFocusRing

    private static final ToolbarButtonUI instance;

    static{
        instance = new ToolbarButtonUI();
    }

}
