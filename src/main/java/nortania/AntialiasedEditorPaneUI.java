/*
 * Editor pane look-and-feel delegate that paints with text and shape antialiasing switched on for
 * the length of each paint, then puts the earlier graphics hints back.
 */
package nortania;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicEditorPaneUI;

public final class AntialiasedEditorPaneUI extends BasicEditorPaneUI {
    
    public static ComponentUI createUI(JComponent component) {
        return new AntialiasedEditorPaneUI();
    }
    
    public final void paintSafely(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        // The previous hints are kept because the Graphics object may be reused after this paint;
        // the finally block restores them even when the superclass painting throws.
        Object oldAATextHint = g2.getRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING);
        Object oldAAHint = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        try {
            super.paintSafely(g);
        } finally {
            g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, oldAATextHint);
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldAAHint);
        }
    }
}
