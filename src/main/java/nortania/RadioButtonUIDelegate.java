package nortania;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalRadioButtonUI;

/**
 * Radio button delegate of the look and feel: the focus is shown as a ring around the text, like
 * for check boxes.
 */
public final class RadioButtonUIDelegate extends MetalRadioButtonUI {
  /**
   * createUI hands this one instance to every radio button, so the delegate holds no per-button
   * state.
   */
  private static final RadioButtonUIDelegate instance = new RadioButtonUIDelegate();

  public static ComponentUI createUI(JComponent c) {
    return instance;
  }

  /**
   * Only the text area gets the ring.
   */
  protected void paintFocus(Graphics g, Rectangle textRect, Dimension size) {
    FocusRingCheckBoxUI.paintFocusRing(g, textRect, getFocusColor());
  }
}
