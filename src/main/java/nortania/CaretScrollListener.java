package nortania;

import java.awt.Point;

import javax.swing.JViewport;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * A caret listener that resets the horizontal scroll position to the left
 * border when the caret is moved to the beginning of a line.
 */
public final class CaretScrollListener implements CaretListener {
    private final TextEditor editor;
    private final JViewport viewport;

    /**
     * Creates a new listener for <code>model</code>.
     * @param model the editor that this listener is to be associated with
     * @param viewport the viewport to scroll
     */
    public CaretScrollListener(TextEditor model, JViewport viewport) {
        Checks.checkNotNull(model);
        Checks.checkNotNull(viewport);
        this.editor = model;
        this.viewport = viewport;
    }

    /**
     * Only acts when the editor has focus and the caret lands exactly on the first offset of a
     * line; any other caret move keeps the current horizontal scroll.
     */
    public void caretUpdate(CaretEvent e) {
        if (!editor.hasFocus()) {
            return;
        }
        final int offset = e.getDot();
        final TextLine line = editor.getTextDocument().content.getLeafAt(offset);
        if (line == null || line.getStartOffset() != offset) {
            return;
        }
        final Point position = this.viewport.getViewPosition();
        if (position.x == 0) {
            return;
        }
        // Keeps y, so only the horizontal position is reset.
        this.viewport.setViewPosition(new Point(0, position.y));
    }
}
