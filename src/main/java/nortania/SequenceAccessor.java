package nortania;

/** Reads the left-hand elements of an indexed sequence. */
final public class SequenceAccessor implements ValueReader {

    @Override
    public final int readSize(IndexedSequence sequence) {
        return sequence.getLeftCount();
    }

    @Override
    public final Object readValue(IndexedSequence sequence, int index) throws SyncException {
        return sequence.getLeftElement(index);
    }
}
