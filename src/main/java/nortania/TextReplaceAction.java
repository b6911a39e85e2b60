package nortania;

/**
 * Replacement action for a text fragment.
 * The text is not constrained to line boundaries (can be partial lines).
 */
public final class TextReplaceAction {
    private final DiffDocument document;
    private final LineBlockProvider view;
    private final int offset;
    private final int length;

    /**
     * Creates a new replacement action using the specified document, mapping
     * view and range.
     */
    public TextReplaceAction(final DiffDocument document, final LineBlockProvider view,
                             final int offset, final int length) {
        this.document = document;
        this.view = view;
        this.offset = offset;
        this.length = length;
    }

    /**
     * Performs the replacement.
     */
    public void apply() {
        // Lines holding the start and the end of the range; both may be the same line.
        final TextLine firstLine = document.content.getLineAt(offset);
        final TextLine lastLine = document.content.getLineAt(offset + length);
        final String content = buildReplacedText(firstLine, lastLine, offset, length);
        TextInserter.insertLines(firstLine, lastLine, new String[]{content}, view);
    }

    private static String buildReplacedText(final TextLine firstLine, final TextLine lastLine, final int offset, final int length) {
        // Keeps the first line's text before the range, e.g. a line starting at 100 with offset
        // 104 keeps 4 chars.
        final String startText = new String(firstLine.recompute().toCharArray(), 0, offset - firstLine.getStartOffset());
        // Keeps the last line's text after the range end. The count is isBalanced() minus the
        // end's position within that line.
        final String endText = new String(lastLine.recompute().toCharArray(), (offset + length) - lastLine.getStartOffset(), lastLine.isBalanced() - ((offset + length) - lastLine.getStartOffset()));
        final String tmp = startText + endText;
        // At most one trailing newline is removed from the joined text.
        return (tmp.endsWith("\n")) ? tmp.substring(0, tmp.length() - 1) : tmp;
    }
}
