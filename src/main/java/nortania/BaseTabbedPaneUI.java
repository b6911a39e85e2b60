package nortania;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.plaf.metal.MetalTabbedPaneUI;

/**
 * Tabbed pane delegate base whose tab painting subclasses can decorate by overriding
 * paintTabDecoration and calling super first.
 */
public class BaseTabbedPaneUI extends MetalTabbedPaneUI {

  protected void paintTab(Graphics g, int tabPlacement, Rectangle[] rects, int tabIndex,
                          Rectangle iconRect, Rectangle textRect) {
    // Goes through paintTabDecoration, so an override that skips super leaves the tab unpainted.
    paintTabDecoration(g, tabPlacement, rects, tabIndex, iconRect, textRect);
  }

  /** Paints the tab itself. */
  public void paintTabDecoration(Graphics g, int tabPlacement, Rectangle[] rects, int tabIndex,
                                 Rectangle iconRect, Rectangle textRect) {
    // Calls the Metal painting directly; calling paintTab here would recurse.
    super.paintTab(g, tabPlacement, rects, tabIndex, iconRect, textRect);
  }
}
