/*
 * Holds one popup menu, which the constructor checks is not null, and returns it from getMenu.
 */
package nortania;

import javax.swing.JPopupMenu;

/**
 * Holds a popup menu.
 *
 */
public final class PopupMenuHolder {
   private final JPopupMenu menu;

   public PopupMenuHolder(final JPopupMenu menu) {
      Checks.checkNotNull(menu);
      this.menu = menu;
   }

   public final JPopupMenu getMenu() {
      return this.menu;
   }

}
