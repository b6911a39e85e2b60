package nortania;

/** Reads values from a {@link IndexedSequence}. */
public interface ValueReader {

    Object readValue(IndexedSequence target, int timeoutMillis) throws SyncException;

    int readSize(IndexedSequence target);
}
