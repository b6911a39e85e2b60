/*
 * Classifies a file as absent, binary or text, and compares two files. loadFile returns NONE for
 * anything that is not a regular file. Otherwise it reads through a default-charset
 * InputStreamReader wrapped by BomPreservingCodec and lets BinaryDetector judge it against the
 * threshold given at construction. compareFiles delegates to FileContentComparator and does not
 * use the progress sink.
 */
package nortania;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

public final class FileContentDetector implements FileContentClassifier {

    private static final ReaderFactory readerFactory = BomPreservingCodec.wrap(
            new ReaderFactory() {
                @Override
                public final Reader openReader(
                        InputStream stream
                ) {
                    return new InputStreamReader(stream);
                }
            }
    );

    private final int threshold;

    public FileContentDetector(int threshold) {
        this.threshold = threshold;
    }

    @Override
    public final ContentType loadFile(
            File file
    ) throws IOException {
        if (!file.isFile()) {
            return ContentType.NONE;
        }

        Reader reader = readerFactory.openReader(
                new BufferedInputStream(
                        new FileInputStream(file)
                )
        );

        try {
            return BinaryDetector
                    .looksBinary(reader, threshold)
                    ? ContentType.BINARY
                    : ContentType.TEXT;
        } finally {
            // Closes the reader whether detection returns or throws.
            reader.close();
        }
    }

    @Override
    public final FileComparison compareFiles(
            File leftFile, File rightFile, ProgressSink progress
    ) {
        return FileContentComparator.filesEqual(
                leftFile, rightFile
        )
                ? FileComparison.UNCHANGED
                : FileComparison.MODIFIED;
    }
}
