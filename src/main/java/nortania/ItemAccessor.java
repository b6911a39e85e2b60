package nortania;

/** Reads the right-hand elements of an indexed sequence. */
final public class ItemAccessor implements ValueReader {

    @Override
    public final int readSize(IndexedSequence sequence) {
        return sequence.getRightCount();
    }

    @Override
    public final Object readValue(IndexedSequence sequence, int index) throws SyncException {
        return sequence.getRightElement(index);
    }
}
