package nortania;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A file that can be opened for reading; each open returns a new stream.
 */
public final class StreamSource implements FileSource {
    private final File file;

    public StreamSource(File file) {
        Checks.checkNotNull(file);
        this.file = file;
    }

    public final InputStream open() throws IOException {
        // Each call opens a new stream, which the caller must close. A missing file fails here
        // with an IOException, not at construction.
        return new FileInputStream(file);
    }
}
