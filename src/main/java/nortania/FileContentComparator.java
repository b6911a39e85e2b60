package nortania;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Class which performs a simple byte-wise comparison on the contents of two
 * files.
 */
public final class FileContentComparator {
    /**
     * Compares the content of the two given files.
     * 
     * @param left  A valid file reference or <code>null</code>.
     * @param right A valid file reference or <code>null</code>.
     * @return <code>true</code> if the content of the two
     *         files can be considered equal, <code>false</code> if any one
     *         of them isn't an actual file or if their contents differs.
     */
    public static boolean filesEqual(final File left, final File right) {
        // Identical references, including both null, count as equal without touching the disk.
        if (left == right) {
            return true;
        }
        if ((left == null) || (right == null)) {
            return false;
        }
        if ((left.isFile() == false) || (right.isFile() == false)) {
            return false;
        }
        // A length check first avoids reading files that must differ.
        if (left.length() != right.length()) {
            return false;
        }
        return streamsEqual(new StreamSource(left),
                new StreamSource(right));
    }
    
    /**
     * Compares the content of the two given file streams.
     * 
     * @param left  A stream source which can be opened for reading or
     *              <code>null</code>.
     * @param right A stream source which can be opened for reading or
     *              <code>null</code>.
     * @return <code>true</code> if the content of the two
     *         streams can be considered equal, <code>false</code> otherwise.
     *         An <code>IOException</code> during open or read is considered
     *         a mismatch.
     */
    public static boolean streamsEqual(final FileSource left,
            final FileSource right) {
        if (left == right) {
            return true;
        }
        if ((left == null) || (right == null)) {
            return false;
        }
        try {
            final InputStream leftStream =
                    new BufferedInputStream(left.open(), 65536);
            try {
                final InputStream rightStream =
                        new BufferedInputStream(right.open(), 65536);
                // The nested finally blocks close each opened stream even when the other fails to
                // open or read.
                try {
                    return contentsEqual(leftStream, rightStream);
                } finally {
                    rightStream.close();
                }
            } finally {
                leftStream.close();
            }
        } catch (final IOException e) {
            return false;
        }
    }
    
    /**
     * Compares the content of the two given file streams.
     * 
     * @param left  A valid stream which can be read.
     * @param right &lt;ditto&gt;.
     * @throws IOException if either of the two streams cannot be read.
     * @throws NullPointerException if any one of the two parameters is
     *         <code>null</code>. 
     * @return <code>true</code> if the content of the two
     *         streams can be considered equal, <code>false</code> otherwise.
     */
    private static boolean contentsEqual(final InputStream left,
            final InputStream right) throws IOException {
        for (;;) {
            final int valLeft = left.read();
            final int valRight = right.read();
            // A length mismatch shows up here as well, since only one stream then returns -1.
            if (valLeft != valRight) {
                return false;
            }
            if (valLeft == -1) {
                return true;
            }
        }
    }
}
