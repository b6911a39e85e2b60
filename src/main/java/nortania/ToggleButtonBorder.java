/*
 * Border for toggle buttons in the Metal look and feel that paints a raised, pressed or lowered
 * bevel depending on the button model's state. Callers obtain it through getInstance, which wraps
 * it with a margin border in a compound UI resource border. It paints only outlines, so it reports
 * itself as not opaque.
 */
package nortania;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.ButtonModel;
import javax.swing.JToggleButton;
import javax.swing.border.Border;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicBorders;
import javax.swing.plaf.metal.MetalLookAndFeel;

public final class ToggleButtonBorder implements Border, UIResource
{
  /**
   * One shared Insets object is returned for every component, so callers must not change its
   * fields.
   */
  private static final Insets INSETS = new Insets(2, 2, 2, 2);

  private static Border instance;

  /**
   * Built lazily on first use and shared afterwards.
   */
  public static Border getInstance()
  {
    /* The margin of the border determines how much white space is between the inner contents and the border itself. */
    if (instance == null)
      instance = new BorderUIResource.CompoundBorderUIResource(new ToggleButtonBorder(), new BasicBorders.MarginBorder());
    return instance;
  }

  private ToggleButtonBorder()
  {
    super();
  }

  public void paintBorder(Component c, Graphics g, int x, int y, int w, int h)
  {
    // The cast requires a JToggleButton; any other component fails with a ClassCastException.
    JToggleButton button = (JToggleButton) c;
    ButtonModel model = button.getModel();

    if (button.isEnabled())
    {
      // When a button is pressed and armed, it looks pressed if rollover is disabled, or else
      // while the pointer is over it; with rollover enabled and the pointer away, nothing is
      // drawn.
      if (model.isPressed() && model.isArmed())
      {
        if (!button.isRolloverEnabled())
          paintPressed(g, x, y, w, h);
        else if (model.isRollover())
          paintPressed(g, x, y, w, h);
      }
      else if (model.isSelected())
      {
        // A selected button always looks pressed, whatever the rollover state.
        paintPressed(g, x, y, w, h);
      }
      else
      {
        // An idle button with rollover enabled is drawn raised only while hovered, so the border
        // otherwise appears only on demand.
        if (!button.isRolloverEnabled())
          paintRaised(g, x, y, w, h);
        else if (model.isRollover())
          paintRaised(g, x, y, w, h);
      }
    }
    else if (button.isRolloverEnabled())
    {
      // Disabled buttons with rollover enabled get a lowered outline one pixel smaller in each
      // direction; other disabled buttons get no border.
      paintLowered(g, x, y, w - 1, h - 1);
    }
  }

   public boolean isBorderOpaque()
  {
    return false;
  }

  public Insets getBorderInsets(Component c)
  {
    return INSETS;
  }

  // ----------------------------------------------------------------------------------------------------

  private static void paintRaised(Graphics g, int x, int y, int w, int h)
  {
    // Raised means a highlight on the top and left and a dark shadow on the bottom and right, as
    // drawn by the bevel helper.
    BorderPainter.drawBevel(g, x, y, w, h, MetalLookAndFeel.getControlHighlight(), MetalLookAndFeel.getControlDarkShadow());
  }

  private static void paintLowered(Graphics g, int x, int y, int w, int h)
  {
    // Translates so the drawing uses coordinates local to the border, and the finally block
    // restores the origin even when painting throws.
    g.translate(x, y);
    try
    {
      g.setColor(MetalLookAndFeel.getControlHighlight());
      g.drawLine(0, 0, w - 2, 0);
      g.drawLine(0, 1, 0, h - 1);
      g.setColor(MetalLookAndFeel.getControlShadow());
      g.drawLine(w - 1, 0, w - 1, h - 2);
      g.drawLine(1, h - 1, w - 1, h - 1);
    }
    finally
    {
      g.translate(-x, -y);
    }
  }

  private static void paintPressed(Graphics g, int x, int y, int w, int h)
  {
    g.translate(x, y);
    try
    {
      // Dark shadow on the top and left with highlight on the bottom and right, the reverse of the
      // raised bevel, makes the button look pushed in.
      g.setColor(MetalLookAndFeel.getControlDarkShadow());
      PaintUtil.drawHLine(g, 0, 0, w - 1);
      PaintUtil.drawVLine(g, 0, 1, h - 2);
      g.setColor(MetalLookAndFeel.getControlHighlight());
      PaintUtil.drawHLine(g, 1, h - 1, w - 1);
      PaintUtil.drawVLine(g, w - 1, 1, h - 2);
    }
    finally
    {
      g.translate(-x, -y);
    }
  }

}
