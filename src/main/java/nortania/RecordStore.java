/*
 * Declares a store of DigestKey records that are written, read by record number, skipped and
 * flushed.
 */
package nortania;

import java.io.IOException;

/**
 * A store for records.
 */
public interface RecordStore {
    int size();

    void write(DigestKey record) throws IOException;

    DigestKey read(int recordNumber) throws IOException;

    int skip(int maxRecords) throws IOException;

    void flush() throws IOException;
}
