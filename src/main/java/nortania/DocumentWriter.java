/*
 * Feeds text from a Reader into a DiffDocument line by line: read() passes the input to the
 * inherited readLines, commitLine strips the line terminator from each buffered line, and each
 * resulting line goes to document.applyChange together with the fixed BlockNode handler.
 */
package nortania;

import java.io.IOException;
import java.io.Reader;

public final class DocumentWriter extends LineReader
{
    private final DiffDocument document;
    private final BlockNode handler;
    
    public DocumentWriter(DiffDocument document, BlockNode handler)
    {
        this.document = document;
        this.handler = handler;
    }
    
    public final void read(Reader input) throws IOException
    {
        readLines(input);
    }
    
    public final void commitLine(StringBuffer buffer, boolean endOfStream) throws IOException
    {
        // For example a buffer of a, CR, LF (length 3) yields "a"; a trailing CR with no LF after
        // it is kept, and endOfStream does not change how the line is cut.
        int length = buffer.length();
        // When the buffer ends in a newline, the newline and any carriage return before it are removed.
        String line = length >= 1 && buffer.charAt(length - 1) == '\n' ?
                buffer.substring(0, length >= 2 && buffer.charAt(length - 2) == '\r' ? length - 2 : length - 1) :
                buffer.toString();
        document.applyChange(line, handler);
    }
    
}
