/*
 * Paints a menu item's background. An armed item is filled over its full bounds with the given
 * selection colour. Otherwise an opaque item gets its own background, and a non-opaque one gets
 * nothing.
 */
package nortania;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicMenuItemUI;

/**
 * Menu item delegate of the look and feel: the armed item gets a flat selection background.
 */
public final class MenuItemUIDelegate extends BasicMenuItemUI {

  /**
   * Swing calls this factory for each component, so each item gets its own delegate.
   */
  public static ComponentUI createUI(JComponent c) {
    return new MenuItemUIDelegate();
  }

  protected void paintBackground(Graphics g, JMenuItem menuItem, Color bgColor) {
    ButtonModel model = menuItem.getModel();
    if (model.isArmed()) {
      g.setColor(bgColor);
      g.fillRect(0, 0, menuItem.getWidth(), menuItem.getHeight());
    } else if (menuItem.isOpaque()) {
      g.setColor(menuItem.getBackground());
      g.fillRect(0, 0, menuItem.getWidth(), menuItem.getHeight());
    }
  }
}
