/*
 * Look-and-feel delegate that draws a toolbar separator as two adjacent lines through the middle
 * of the component, in the foreground color and then the background color. One shared instance
 * serves every separator because it holds no per-component state. Its colors come from the
 * Separator.background and Separator.foreground defaults.
 */
package nortania;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JSeparator;
import javax.swing.LookAndFeel;
import javax.swing.SwingConstants;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicToolBarSeparatorUI;

/**
 * ToolBar separator drawn as a two-tone line.
 */
public final class ToolBarSeparatorUI extends BasicToolBarSeparatorUI {
  private static final ToolBarSeparatorUI INSTANCE = new ToolBarSeparatorUI();

  public static ComponentUI createUI(JComponent c) {
    return INSTANCE;
  }

  @Override
  public final void installDefaults(JSeparator s) {
    super.installDefaults(s);
    LookAndFeel.installColors(s, "Separator.background", "Separator.foreground");
  }

  @Override
  public final void paint(Graphics g, JComponent c) {
    JSeparator sep = (JSeparator)c;
    Dimension size = c.getSize();

    if (sep.getOrientation() == SwingConstants.VERTICAL) {
      // For a vertical separator 9 pixels wide, x is 4, so the lines fall on columns 4 and 5.
      // Horizontal separators do the same with rows.
      int x = size.width / 2;
      g.setColor(c.getForeground());
      PaintUtil.drawVLine(g, x, 1, size.height - 2);
      g.setColor(c.getBackground());
      PaintUtil.drawVLine(g, x + 1, 1, size.height - 2);
    } else {
      int y = size.height / 2;
      g.setColor(c.getForeground());
      PaintUtil.drawHLine(g, 1, y, size.width - 2);
      g.setColor(c.getBackground());
      PaintUtil.drawHLine(g, 1, y + 1, size.width - 2);
    }
  }
}
