package nortania;

/** Reads values from a {@link ValueSource}. */
public interface ValueReader {

    Object readValue(ValueSource target, int timeoutMillis) throws SyncException;

    int readSize(ValueSource target);
}
