package nortania;

import java.awt.Point;

/**
 * Caret and scrolling helpers for the editor of a compare pane.
 */
public final class EditorUtil {

    private EditorUtil() {
    }

    /** The line holding the caret; past the end the last line, null for an empty document. */
    public static TextLine getCaretElement(CaretViewport viewport) {
        TextBlockRoot content = viewport.textArea.getTextDocument().content;
        TextLine line = content.getLeafAt(viewport.textArea.getCaretPosition());
        return line != null ? line : content.getChild(content.getChildCount() - 1);
    }

    /** Puts the caret at the start of the range's first line. */
    public static void moveCaretTo(CaretViewport viewport, ColumnPair range) {
        viewport.textArea.setCaretPosition(range.first().getStartOffset());
    }

    /**
     * Scrolls so that the middle of the range sits at the given fraction of the visible height
     * (0.5 centers it), within the scrollable area.
     */
    public static void scrollToFraction(CaretViewport viewport, ColumnPair range, double fraction) {
        TextEditor editor = viewport.textArea;
        // Pixel midpoint of the range's first line and its end: 100 and 140 give 120.
        int middle = (LineMetrics.lineAt(editor, range) + LineMetrics.lineEnd(editor, range)) / 2;
        // With fraction 0.5 and viewport height 200, y = 120 - 100 = 20. The min stops scrolling
        // past the bottom, and max(0, y) past the top.
        int y = middle - (int)(viewport.getHeight() * fraction);
        y = Math.min(y, editor.getHeight() - viewport.getHeight());
        Point position = viewport.getViewPosition();
        viewport.setViewPosition(new Point(position.x, Math.max(0, y)));
    }
}
