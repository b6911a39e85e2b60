package nortania;

import java.io.IOException;
import java.io.Reader;

/**
 * Decides from the first characters of a reader whether the content is binary.
 */
public final class BinaryDetector {
    /**
     * Reads at most limit characters; the content counts as binary when a NUL character occurs.
     */
    public static boolean looksBinary(Reader reader, int limit) throws IOException {
        char[] buffer = new char[8192];
        int total = 0;
        while (total < limit) {
            // Never asks for more than is left, so at most limit characters are read; limit 0 or
            // less reads nothing.
            int n = reader.read(buffer, 0, Math.min(buffer.length, limit - total));
            if (n < 0) {
                break;
            }
            for (int i = 0; i < n; i++) {
                if (buffer[i] == '\0') {
                    return true;
                }
            }
            total += n;
        }
        // End of stream or limit reached with no NUL; an empty reader counts as text.
        return false;
    }

    private BinaryDetector() {
    }
}
