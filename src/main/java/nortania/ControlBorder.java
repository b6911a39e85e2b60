package nortania;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.plaf.UIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.text.JTextComponent;

/**
 * One pixel line around text fields and scroll panes, in the control shadow color, lighter when
 * the component is disabled.
 */
public final class ControlBorder implements javax.swing.border.Border, UIResource {

  public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
    // A read-only text component gets the lighter color, the same as any disabled component.
    boolean enabled = c.isEnabled() && (!(c instanceof JTextComponent) || ((JTextComponent) c).isEditable());
    g.setColor(enabled ? MetalLookAndFeel.getControlDarkShadow() : MetalLookAndFeel.getControlShadow());
    // drawRect covers width plus one pixels, so one is taken off to keep the line inside the
    // component.
    g.drawRect(x, y, width - 1, height - 1);
  }

  public Insets getBorderInsets(Component c) {
    // One pixel on each side, matching the drawn line.
    return new Insets(1, 1, 1, 1);
  }

  public boolean isBorderOpaque() {
    return true;
  }
}
