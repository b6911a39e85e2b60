package nortania;

import javax.swing.JPopupMenu;

/**
 * Supplies a popup menu.
 */
public interface PopupMenuProvider {

    /**
     * Returns the popup menu to show.
     */
    JPopupMenu createPopupMenu();
}
