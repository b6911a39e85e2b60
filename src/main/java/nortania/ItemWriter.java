/*
 * Streams a diff document line by line to a Writer, writing each line's text and then the given
 * newline sequence only when that line has one, so a final unterminated line stays unterminated.
 */
package nortania;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes the content of a diff document to a <code>Writer</code>.
 */
public final class ItemWriter {
    public static void writeItems(final DiffDocument document, final Writer writer, final TextWritable newline) throws IOException {
        final DocumentLineIterator i = new DocumentLineIterator(document);
        while (i.hasNext()) {
            final DocumentLine line = (DocumentLine) i.next();
            writer.write(line.text);
            if (line.hasNewline) {
                newline.writeTo(writer);
            }
        }
    }
}
