package nortania;

/**
Compares two token sequences by mapping each token to an integer id.
*/
public final class SequenceComparator extends Comparison {
    private final ObjectIdMap matcher;
    private final int[] leftSequence;
    private final int[] rightSequence;

    public SequenceComparator(final IndexedSequence input,
                              final Listener listener)
      throws SyncException {
        super(listener);
        // One id map serves both sides, so equal tokens on the left and right get the same id.
        matcher = new ObjectIdMap(input.getLeftCount() + input.getRightCount());
        leftSequence = matcher.readIds(input, new SequenceAccessor());
        rightSequence = matcher.readIds(input, new ItemAccessor());
    }

    /**
    @return the number of tokens in the left input sequence.
    */
    public final int getLeftCount() {
        return leftSequence.length;
    }

    /**
    @return the number of tokens in the right input sequence.
    */
    public final int getRightCount() {
        return rightSequence.length;
    }

    /**
    @return true if the left and right tokens at the given indexes have the
      same id.
    @throws ComparisonException if a failure occurs.
    */
    public final boolean matches(final int leftIndex, final int rightIndex)
      throws ComparisonException {
        // Comparison must be set up before any match is tested.
        ensureLoaded();
        return leftSequence[leftIndex] == rightSequence[rightIndex];
    }

    /**
    @return the number of distinct token ids.
    */
    public final int getLength() {
        // Number of ids handed out, which is the number of distinct tokens.
        return matcher.nextId;
    }

    public final int[] getValues() {
        return leftSequence;
    }

    public final int[] getOtherValues() {
        return rightSequence;
    }
}
