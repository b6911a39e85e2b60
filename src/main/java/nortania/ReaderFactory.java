/*
 * Opens a Reader over a given InputStream.
 */
package nortania;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

public interface ReaderFactory
{
    Reader openReader(InputStream is) throws IOException;
}
