/*
 * Wraps a RandomAccessFile for reads at absolute offsets and for section streams. All streams from
 * openStream are one FileSectionStream instance, which is moved to each newly requested section.
 */
package nortania;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

public final class FileAccess {
    private final RandomAccessFile file;

    private FileSectionStream cachedStream;

    public FileAccess(final RandomAccessFile file) {
        this.file = file;
    }

    public final long length() throws IOException {
        return file.length();
    }

    public final void readAt(final byte[] buffer,
                             final long offset,
                             final long length) throws IOException {
        file.seek(offset);
        // The length is cast to int, so it must fit in an int and in the buffer.
        file.read(buffer, 0, (int)length);
    }

    /**
     * The cached stream is repositioned, so a stream handed out earlier now reads the new section;
     * finish with one stream before opening the next.
     */
    public final InputStream openStream(final long offset, final long size) {
        if (cachedStream != null)
            cachedStream.reset(offset, (int)size);
        else cachedStream =
          new FileSectionStream(file, offset, (int)size);
        return cachedStream;
    }
}
