/*
 * Opens readers over input streams with a fixed charset name, or with the platform default when
 * the name is null.
 */
package nortania;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

public final class CharsetReaderFactory implements ReaderFactory {
    private final String charsetName;
    
    public final Reader openReader(final InputStream inputStream) throws IOException {
        if (this.charsetName != null) {
            // An unknown charset name raises UnsupportedEncodingException, an IOException, here
            // rather than in the constructor.
            return new InputStreamReader(inputStream, this.charsetName);
        }
        return new InputStreamReader(inputStream);
    }
    
    public CharsetReaderFactory(final String charsetName) {
        super();
        this.charsetName = charsetName;
    }
}
