/*
 * Reads the characters of a Swing Document one at a time, from a start offset to the end. Text is
 * fetched in chunks of at most 100 characters into a reused Segment, and next either steps within
 * the loaded chunk or loads a new one at the current position.
 */
package nortania;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Segment;

public final class CharacterCursor {
    private final Document document;
    private final Segment segment;

    private int position;

    public CharacterCursor(final Document document) {
        this(document, 0);
    }

    public CharacterCursor(final Document document,
                           final int position) {
        Checks.checkNotNull(document);
        Checks.checkState(position >= 0 &&
                          position <= document.getLength());

        this.document = document;
        segment = new Segment();
        // Partial return lets getText expose the document's storage directly and possibly hand
        // back fewer characters than asked for.
        segment.setPartialReturn(true);
        this.position = position;
    }

    public final boolean hasNext() {
        return position < document.getLength();
    }

    public final char next() {
        if (!hasNext())
            throw new IllegalArgumentException("No next character available");
        final char result;
        // A new Segment has index and end index 0, so the first call loads a chunk; later calls
        // load again once the character just returned was the chunk's last.
        if (segment.getIndex() + 1 >= segment.getEndIndex()) {
            loadSegment();
            result = segment.first();
        }
        else result = segment.next();
        position += 1;
        return result;
    }

    private void loadSegment() {
        try {
            // Example: 30 characters left gives a 30-character request; hasNext guarantees at
            // least 1.
            final int length = Math.min(100, document.getLength() - position);
            document.getText(position, length, segment);
        } catch (final BadLocationException e) {
            throw new UncheckedException(e);
        }
    }
}
