/*
 * Keeps the digest keys of a stream's lines in an in-memory list. readFrom passes a new instance
 * to LineBufferReader, which fills it through write, and read returns entries by position; skip
 * returns 0 and flush does nothing.
 */
package nortania;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class FileLines implements RecordStore {

    public static FileLines readFrom(InputStream stream) throws IOException {
        final FileLines records = new FileLines();
        new LineBufferReader().readLines(stream, records);
        return records;
    }

    private final List lines = new ArrayList();

    public final void write(DigestKey digestKey) {
        lines.add(digestKey);
    }

    public final int size() {
        return lines.size();
    }

    public final int skip(int index) {
        return 0;
    }

    public final DigestKey read(int index) {
        return (DigestKey) lines.get(index);
    }

    public final void flush() {
    }

}
