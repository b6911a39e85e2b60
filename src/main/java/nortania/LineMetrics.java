package nortania;

import javax.swing.text.JTextComponent;

/**
 * Vertical geometry of the lines of an editor: every line is one font height tall, starting below
 * the top inset.
 */
public final class LineMetrics {

    private LineMetrics() {
    }

    private static int lineHeight(JTextComponent editor) {
        // At least 1, so lineAt never divides by zero, even with a zero font height.
        return Math.max(1, editor.getFontMetrics(editor.getFont()).getHeight());
    }

    /** Top y of the line with the given index. */
    public static int yForLine(TextEditor editor, int index) {
        return editor.getInsets().top + index * lineHeight(editor);
    }

    /** Last pixel row of the line with the given index. */
    public static int lineBottom(TextEditor editor, int index) {
        return yForLine(editor, index + 1) - 1;
    }

    /** The line shown at y (the top inset counts to the first line), or null when y is above the view or below the last line. */
    public static TextLine lineAt(TextEditor editor, int y) {
        int offset = Math.max(0, y - editor.getInsets().top);
        if (y < 0) {
            return null;
        }
        // With line height 16 and inset 2, y 40 gives offset 38 and line index 2.
        return editor.getTextDocument().content.getChild(offset / lineHeight(editor));
    }

    public static TextLine lineItemAt(TextEditor editor, int y) {
        return lineAt(editor, y);
    }

    public static TextLine lineAtY(TextEditor editor, int y) {
        return lineAt(editor, y);
    }

    /** Top y of the line. */
    public static int lineAt(TextEditor editor, TextLine line) {
        // Position comes from the line's index alone, so it holds only while every line is one
        // font height tall.
        return yForLine(editor, line.getIndex());
    }

    /** Bottom y of the line. */
    public static int lineEnd(TextEditor editor, TextLine line) {
        return lineBottom(editor, line.getIndex());
    }

    /** Top y of the first line of the range. */
    public static int lineAt(TextEditor editor, ColumnPair range) {
        return lineAt(editor, range.first());
    }

    /** Bottom y of the last line of the range. */
    public static int lineEnd(TextEditor editor, ColumnPair range) {
        return lineEnd(editor, range.second());
    }

    public static int topOf(TextEditor editor, LinePair range) {
        return lineAt(editor, range);
    }

    public static int bottomOf(TextEditor editor, LinePair range) {
        return lineEnd(editor, range);
    }
}
