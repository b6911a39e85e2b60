package nortania;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Segment;

/**
 * Reads a Document one character at a time towards its start: each call returns the character
 * before the current position and moves one back.
 */
public final class BackwardTextCursor {
    private final Document document;
    private final Segment segment = new Segment();
    private int position;

    public BackwardTextCursor(Document document, int position) {
        Checks.checkNotNull(document);
        // Position runs from -1 to the document length; for an empty document only -1 and 0.
        Checks.checkState(position >= -1 && position < Math.max(1, document.getLength() + 1));
        this.document = document;
        this.position = position;
    }

    public final boolean hasNext() {
        return position > 0;
    }

    /**
     * Same as hasNext: both move backwards.
     */
    public final boolean hasPrevious() {
        return hasNext();
    }

    public final char next() {
        if (!hasNext())
            throw new IllegalArgumentException("No previous character available");
        try {
            // Position 3 reads the character at offset 2 and leaves position at 2.
            document.getText(position - 1, 1, segment);
        } catch (BadLocationException e) {
            throw new UncheckedException(e);
        }
        position -= 1;
        return segment.first();
    }

    public final char previous() {
        return next();
    }

    /** The next call returns the character before this position. */
    public final void moveTo(int position) {
        // Unlike the constructor, this does not check the range.
        this.position = position;
    }
}
