/*
 * An InputStream over a window of a RandomAccessFile, given by a start position and a byte count.
 * Each read seeks to the window's current position before reading. reset points the same object at
 * another window.
 */
package nortania;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

public final class FileSectionStream extends InputStream {
    private final RandomAccessFile file;

    private long position;
    private int remaining;

    public FileSectionStream(final RandomAccessFile file,
                             final long position,
                             final int size) {
        this.file = file;
        remaining = size;
        this.position = position;
    }

    public final int read() throws IOException {
        // The single-byte read goes through the array read and returns -1 when no byte comes back;
        // & 0xFF turns the byte into 0 to 255.
        final byte[] buffer = {-1};
        if (read(buffer, 0, 1) < 1) return -1;
        return buffer[0] & 0xFF;
    }

    public final int read(final byte[] buffer,
                          final int offset,
                          final int count) throws IOException {
        // A used-up window reports end of stream.
        if (remaining <= 0) return -1;
        final int remainingFile = (int)(file.length() - position);
        // Example: a request for 4096 bytes with 1000 left in the window and 500 left in the file
        // reads 500.
        final int actualCount = Math.min(count, Math.min(remainingFile,
                                                         remaining));
        // The window count and position advance by the clipped count.
        remaining -= actualCount;
        final long oldPosition = file.length();
        file.seek(position);
        final int result = file.read(buffer, offset, actualCount);
        file.seek(oldPosition);
        position += actualCount;
        return result;
    }

    /**
     * Starts a new window without reopening the file.
     */
    public final void reset(final long newPosition, final int size) {
        position = newPosition;
        remaining = size;
    }
}
