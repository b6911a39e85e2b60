package nortania;

import java.io.IOException;
import java.io.InputStream;

/**
 * Content of one compared file, opened anew for each read.
 */
public interface FileSource {
    /**
     * Each call returns a separate stream. Fails with IOException when the content cannot be
     * opened.
     */
    InputStream open() throws IOException;
}
