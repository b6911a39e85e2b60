package nortania;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalCheckBoxUI;

/**
 * Check box delegate of the look and feel: the focus is shown as a ring around the text.
 */
public final class FocusRingCheckBoxUI extends MetalCheckBoxUI {
  /**
   * One shared delegate serves every check box.
   */
  private static final FocusRingCheckBoxUI instance = new FocusRingCheckBoxUI();

  public static ComponentUI createUI(JComponent c) {
    return instance;
  }

  protected void paintFocus(Graphics g, Rectangle textRect, Dimension size) {
    // The size argument is not used.
    paintFocusRing(g, textRect, getFocusColor());
  }

  /** Also used for radio buttons: a rounded rectangle one pixel outside the text. */
  public static void paintFocusRing(Graphics g, Rectangle textRect, java.awt.Color color) {
    g.setColor(color);
    // Example: text at (10,5) of size 40x12 gives a ring at (8,4) of size 43x13, with arcs of 4.
    g.drawRoundRect(textRect.x - 2, textRect.y - 1, textRect.width + 3, textRect.height + 1, 4, 4);
  }
}
