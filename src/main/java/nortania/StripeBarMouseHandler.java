/*
 * Mouse handling for a color stripe bar. When the pointer is over a row that maps to a text line,
 * the cursor becomes a hand. A click or drag on such a row scrolls the editor to that line, moves
 * the caret there and gives the text area focus. The line lookup tolerates a pointer a few pixels
 * off a row.
 */
package nortania;

import java.awt.Cursor;
import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputAdapter;

public final class StripeBarMouseHandler extends MouseInputAdapter {
    /**
     * Installs this listener as mouse motion and mouse listener for
     * <code>stripeBar</code>.
     * @param stripeBar the color stripe bar
     */
    public static void install(ColorStripeBar stripeBar) {
        StripeBarMouseHandler listener = new StripeBarMouseHandler();
        stripeBar.addMouseListener(listener);
        stripeBar.addMouseMotionListener(listener);
    }

    /**
     * Private so that handlers are created only by install, which registers one instance as both
     * the mouse listener and the motion listener.
     */
    private StripeBarMouseHandler() {}

    public void mouseMoved(MouseEvent e) {
        TextLine line = findTarget(e);
        final ColorStripeBar stripeBar = (ColorStripeBar) e.getSource();
        stripeBar.setCursor(line != null ? Cursor.getPredefinedCursor(Cursor.HAND_CURSOR)
                : Cursor.getDefaultCursor());
    }

    /**
     * Dragging is handled as repeated clicks, so the editor follows the pointer while the button
     * is held down.
     */
    public void mouseDragged(MouseEvent e) {
        mouseClicked(e);
    }

    public void mouseClicked(MouseEvent e) {
        TextLine target = findTarget(e);
        if (target == null) {
            return;
        }
        // The target line is passed as both members of the pair.
        LinePair pair = new LinePair(target, target);
        ColorStripeBar stripeBar = (ColorStripeBar) e.getSource();
        EditorUtil.scrollToFraction(stripeBar.model, pair, 0.5);
        EditorUtil.moveCaretTo(stripeBar.model, pair);
        stripeBar.model.textArea.requestFocusInWindow();
    }

    /**
     * Probes the y offsets 0, +1, -1, +2 and -2 and returns the first line found. For example,
     * with a click at y=50 and a line only at y=48, rows 50, 51, 49 and 52 miss and row 48
     * matches. Returns null when all five probes miss.
     */
    private static TextLine findTarget(MouseEvent e) {
        final int slop = 2;
        for (int i = 0; i <= slop; i++) {
            TextLine target = findTargetAt(e, i);
            if (target != null) {
                return target;
            }
            if (i == 0) {
                continue;
            }
            target = findTargetAt(e, -i);
            if (target != null) {
                return target;
            }
        }
        return null;
    }

    private static TextLine findTargetAt(MouseEvent e, int offset) {
        final ColorStripeBar stripeBar = (ColorStripeBar) e.getSource();
        final int y = e.getY() + offset;
        return stripeBar.getRow(y);
    }
}
