package nortania;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates the lines of a diff document as DocumentLines; every line but the last is followed by
 * a separator.
 */
public final class DocumentLineIterator implements Iterator {
    private final TextBlockRoot content;
    /**
     * Index of the next line that next() returns.
     */
    private int index;

    public DocumentLineIterator(DiffDocument document) {
        this.content = document.content;
    }

    public final boolean hasNext() {
        return index < content.getLineCount();
    }

    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // The index is incremented before the hasNewline test, so the test asks whether another
        // line follows. Of 3 lines, only the one at index 2 gets false.
        TextLine line = content.getLine(index++);
        String text = line.getText();
        // The stored text ends with the newline that every line carries.
        return new DocumentLine(text.substring(0, text.length() - 1), index < content.getLineCount());
    }

    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
