/*
 * Paints a raised frame around a menu item that sits directly in a menu bar when it is armed or
 * selected, and a lighter frame when it is only rolled over; otherwise nothing is drawn. Colors
 * come from GentleLookAndFeel, lines are drawn by PaintUtil, and the insets are a fixed two pixels
 * on each side.
 */
package nortania;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.ButtonModel;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.border.Border;
import javax.swing.plaf.UIResource;

/**
 * Border of menu items in a menu bar, painted when the item is armed,
 * selected or rolled over.
 *
 */
public final class MenuBarBorder implements Border, UIResource {
   /**
    * A single Insets object is shared by every border and returned without copying.
    */
   private static Insets insets = new Insets(2, 2, 2, 2);

   public final boolean isBorderOpaque() {
      return false;
   }

   public final void paintBorder(Component component, Graphics gfx,
                                 int x, int y, int w, int h) {

      Component p = component.getParent();

      // Items in submenus or popups get no border at all.
      if ( !(p instanceof JMenuBar)) {
         return;
      }

      // The cast assumes this border is only set on JMenuItem components.
      JMenuItem mi = (JMenuItem)component;
      ButtonModel model = mi.getModel();

      // Translating makes the coordinates relative to the border's top-left corner; the finally
      // block undoes it even if drawing throws, so the caller's Graphics is left unchanged.
      gfx.translate(x, y);

      try {
         // Armed or selected takes priority over rollover; this look draws no bottom line, unlike
         // the rollover look.
         if (model.isArmed() || model.isSelected()) {
            gfx.setColor(GentleLookAndFeel.getPrimaryControlDarkShadow());

            // left border
            PaintUtil.drawVLine(gfx, 0, 1, h - 1);

            // right border
            PaintUtil.drawVLine(gfx, w - 1, 1, h - 1);

            // top border
            PaintUtil.drawHLine(gfx, 0, 0, w);

            // The highlight lines sit one pixel inside the dark outline drawn above.
            gfx.setColor(GentleLookAndFeel.getPrimaryControlHighlight());

            // left edge
            PaintUtil.drawVLine(gfx, 1, 2, h - 2);

            // top edge
            PaintUtil.drawHLine(gfx, 1, 1, w - 3);

            // --- shadow ---
            gfx.setColor(GentleLookAndFeel.getControlShadow());

            // right shadow
            PaintUtil.drawVLine(gfx, w - 2, 2, h - 1);

         } else if (model.isRollover()) {

            // --- highlight ---
            gfx.setColor(GentleLookAndFeel.getControlHighlight());

            // left edge
            PaintUtil.drawVLine(gfx, 1, 2, h - 3);

            // top edge
            PaintUtil.drawHLine(gfx, 1, 1, w - 3);

            // --- shadow ---
            gfx.setColor(GentleLookAndFeel.getControlShadow());

            // right edge
            PaintUtil.drawVLine(gfx, w - 2, 2, h - 1);

            // bottom shadow
            PaintUtil.drawHLine(gfx, 2, h - 1, w - 3);
         }
      } finally {
         gfx.translate( -x, -y);
      }
   }

   public final Insets getBorderInsets(Component c) {
      return insets;
   }
}
