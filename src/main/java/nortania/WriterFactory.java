/*
 * Opens a Writer over a given OutputStream, the output-side counterpart of ReaderFactory.
 */
package nortania;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

public interface WriterFactory
{
    Writer openWriter(OutputStream os) throws IOException;
}
