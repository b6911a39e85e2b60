package nortania;

import java.io.IOException;
import java.io.Reader;

/**
 * A utility that breaks a sequence of characters into
 * newline-delimited lines. The lines must be processed using
 * {@link #emitLine(StringBuffer,boolean)}.
 *
 */
public abstract class LineProcessor
{
	private final StringBuffer lineBuffer = new StringBuffer(512);

	public abstract void emitLine(StringBuffer line, boolean notFinal) throws IOException;

	public final void readAll(Reader reader) throws IOException
    {
        try
		{
	        // a CR LF or LF CR pair counts as a single line break
	        char skip = 0;
	        int ch = 0;
	        while ((ch = reader.read()) >= 0)
	        {
	            char chr = (char)ch;
	            // skip holds the partner of the last break character. It is consumed at most once,
	            // so "a\r\rb" gives "a", "", "b", while "a\r\nb" gives "a", "b".
	            if (skip != 0)
	            {
	                if (chr == skip)
	                {
	                    skip = 0;
	                    continue;
	                }
	                skip = 0;
	            }

	            if (chr == '\r')
	            {
	                flushLine(true);
	                skip = '\n';
	            }
	            else if (chr == '\n')
	            {
	                flushLine(true);
	                skip = '\r';
	            }
	            else
	            {
	                lineBuffer.append(chr);
	            }
	        }
			// The text after the last break is always emitted and flagged final, even when empty.
			// Input ending in a newline therefore yields a final empty line.
			flushLine(false);
		}
		finally
		{
	        // The reader is always closed, and a failure on close is ignored so it cannot replace
	        // an earlier exception.
	        try
			{
	            if (reader != null)
	            {
	                reader.close();
	            }
	        }
			catch (IOException ioe)
			{
	        }
		}
    }

	private void flushLine(boolean notFinal) throws IOException
    {
		// The same buffer is passed every time and is cleared afterwards, so emitLine must copy
		// whatever it keeps.
		emitLine(lineBuffer, notFinal);
		lineBuffer.setLength(0);
	}
}
