/*
 * Supplies a popup menu UI whose layout recalculates icon placeholders before every size query and
 * layout pass. Each recalculation finds the widest real icon among plain menu items. It then gives
 * every plain item with no icon, or with an earlier placeholder, one shared SizedIcon built from
 * that width, so the labels line up. Checkbox and radio button items are left untouched.
 */
package nortania;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.LookAndFeel;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.DefaultMenuLayout;

/**
 * Keeps the labels of plain menu items left-aligned by giving items
 * without an icon a placeholder icon as wide as the widest icon.
 */
public final class IconAlignedPopupMenuUI extends javax.swing.plaf.basic.BasicPopupMenuUI {

  public static ComponentUI createUI(JComponent aComp) {
    return new IconAlignedPopupMenuUI();
  }


  // PopupMenuBaseUI ------------------------------------------------

  public void installDefaults() {
    // A layout set explicitly by the application is kept; only a missing layout or one supplied by
    // the look and feel is replaced.
    if (popupMenu.getLayout() == null ||
        popupMenu.getLayout() instanceof UIResource) {
      popupMenu.setLayout(new DefaultMenuLayout(popupMenu,
              BoxLayout.Y_AXIS) {
        public void addLayoutComponent(Component comp, Object constraints) {
          super.addLayoutComponent(comp, constraints);
        }

        public void removeLayoutComponent(Component comp) {
          super.removeLayoutComponent(comp);
        }

        // Realigning here covers items added or changed after installation before the menu is
        // measured.
        public Dimension preferredLayoutSize(Container target) {
          realign(IconAlignedPopupMenuUI.this);
          return super.preferredLayoutSize(target);
        }

        public void layoutContainer(Container target) {
          realign(IconAlignedPopupMenuUI.this);
          super.layoutContainer(target);
        }

        public Dimension maximumLayoutSize(Container target) {
          realign(IconAlignedPopupMenuUI.this);
          return super.maximumLayoutSize(target);
        }

        public Dimension minimumLayoutSize(Container target) {
          realign(IconAlignedPopupMenuUI.this);
          return super.minimumLayoutSize(target);
        }
      });
    }
    popupMenu.setOpaque(true);
    LookAndFeel.installBorder(popupMenu, "PopupMenu.border");
    LookAndFeel.installColorsAndFont(popupMenu,
            "PopupMenu.background", "PopupMenu.foreground", "PopupMenu.font");
  }


  // Private --------------------------------------------------------

  private void alignIcons() {
    Component[] arr = popupMenu.getComponents();
    // Width starts at 6, so the placeholders still reserve that width when no item has a real
    // icon.
    int w = 6;

    for (int i = 0; i < arr.length; ++ i) {
      Component c = arr[i];
      if (!isPlainMenuItem(c)) continue;

      JMenuItem item = (JMenuItem) c;
      Icon icon = item.getIcon();
      if (icon == null) continue;

      // Placeholders are left out of the width, so removing the widest real icon lets the width
      // shrink on the next pass.
      if (!(icon instanceof SizedIcon)) {
        w = Math.max(w, icon.getIconWidth());
      }
    }

    SizedIcon icon = new SizedIcon(1, w);
    for (int i = 0; i < arr.length; ++ i) {
      Component c = arr[i];
      if (!isPlainMenuItem(c)) continue;

      JMenuItem item = (JMenuItem) c;
      Icon inner = item.getIcon();
      // Example: real icons 16 and 20 wide give w = 20, and every plain item without a real icon
      // gets the same placeholder; items with real icons keep them.
      if (inner == null || inner instanceof SizedIcon) {
        item.setIcon(icon);
      }
    }
  }


  /**
   * True iff the component is a menu item but not a checkbox or radio
   * button menu item.
   */
  private static boolean isPlainMenuItem(Component c) {
    if (!(c instanceof JMenuItem)) return false;
    if (c instanceof JCheckBoxMenuItem) return false;
    if (c instanceof JRadioButtonMenuItem) return false;
    return true;
  }


  // Public ---------------------------------------------------------

  public static void realign(IconAlignedPopupMenuUI aUI) {
    aUI.alignIcons();
  }
  
}
