/*
 * Look-and-feel delegate for JMenu items that sets the button model's rollover flag while the
 * mouse is over the item, and paints the item's background and text. The hover listener is created
 * in installListeners and removed in uninstallListeners, both on the same menuItem. Painting casts
 * the item to JMenu for selected items, so a selected plain menu item fails the cast.
 */
package nortania;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.plaf.basic.BasicMenuUI;

public final class RolloverMenuUI extends BasicMenuUI {
    private MouseListener hoverListener;

    /**
     * Swing looks up this static factory through UIManager; each component gets its own instance
     * because the delegate holds a listener for that component.
     */
    public static ComponentUI createUI(JComponent component) {
        return new RolloverMenuUI();
    }

    public final void installListeners() {
        super.installListeners();
        // A new listener is made on each install, so the stored one is the one that uninstall
        // removes.
        this.hoverListener = new MouseAdapter() {
            public final void mouseEntered(MouseEvent event) {
                AbstractButton button;
                button = (AbstractButton)event.getSource();
                button.getModel().setRollover(true);
            }

            public final void mouseExited(MouseEvent event) {
                AbstractButton button;
                button = (AbstractButton)event.getSource();
                button.getModel().setRollover(false);
            }
        };
        this.menuItem.addMouseListener(this.hoverListener);
    }

    public final void uninstallListeners() {
        super.uninstallListeners();
        // Returns early if no listener is installed, so a second uninstall does nothing more.
        if(this.hoverListener == null) {
            return;
        } else {
            this.menuItem.removeMouseListener(this.hoverListener);
            this.hoverListener = null;
        }
    }

    public final void paintBackground(Graphics g, JMenuItem item, Color background) {
        if(!item.isOpaque()) {
            return;
        } else {
            Color oldColor = g.getColor();

            try {
                ButtonModel model;
                Graphics target;
                Color color;
                // Only a selected submenu, one that is not top-level, gets the passed-in
                // background; selected top-level menus and unselected items use the item's own
                // background.
                if((model = item.getModel()).isSelected() && isSubmenu(item)) {
                    target = g;
                    color = background;
                } else {
                    target = g;
                    color = item.getBackground();
                }

                target.setColor(color);
                g.fillRect(0, 0, item.getWidth(), item.getHeight());
            } finally {
                // Restores the caller's color even if painting throws.
                g.setColor(oldColor);
            }

        }
    }

    public final void paintText(Graphics g, JMenuItem item, Rectangle textRect, String text) {
        ButtonModel model = item.getModel();
        int ascent;
        ascent = g.getFontMetrics().getAscent();
        int mnemonicIndex;
        mnemonicIndex = item.getDisplayedMnemonicIndex();
        Graphics target;
        Color color;
        Graphics drawGraphics;
        String drawText;
        int drawMnemonic;
        int x;
        int y;
        // Chooses a color: the themed disabled foreground, the selection foreground for a selected
        // submenu, or otherwise whatever color g already holds.
        if(!model.isEnabled()) {
            // Without a themed disabled color, draw an etched text.
            if(!(UIManager.get("MenuItem.disabledForeground") instanceof Color)) {
                // The etched look draws the text once in a brighter shade and then one pixel up
                // and left in a darker shade, for example at 10,20 and then at 9,19.
                g.setColor(item.getBackground().brighter());
                BasicGraphicsUtils.drawStringUnderlineCharAt(g, text, mnemonicIndex, textRect.x, textRect.y + ascent);
                g.setColor(item.getBackground().darker());
                drawGraphics = g;
                drawText = text;
                drawMnemonic = mnemonicIndex;
                x = textRect.x - 1;
                y = textRect.y + ascent - 1;
                BasicGraphicsUtils.drawStringUnderlineCharAt(drawGraphics, drawText, drawMnemonic, x, y);
                return;
            }

            target = g;
            color = UIManager.getColor("MenuItem.disabledForeground");
            target.setColor(color);
        } else if(model.isSelected() && !((JMenu)item).isTopLevelMenu()) {
            target = g;
            color = this.selectionForeground;
            target.setColor(color);
        }

        drawGraphics = g;
        drawText = text;
        drawMnemonic = mnemonicIndex;
        x = textRect.x;
        y = textRect.y + ascent;
        BasicGraphicsUtils.drawStringUnderlineCharAt(drawGraphics, drawText, drawMnemonic, x, y);
    }

    /**
     * True for any menu that is not top-level; the cast fails for plain menu items.
     */
    private static boolean isSubmenu(JMenuItem item) {
        if(!((JMenu)item).isTopLevelMenu()) {
            return true;
        }
        return false;
    }
}
