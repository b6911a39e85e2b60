/*
 * Keeps two integer arrays with a text line per entry on each side. From them it can build a
 * Comparison on demand. size and depth are the left and right array lengths. Names come from the
 * left lines and descriptions from the right lines.
 */
package nortania;

/**
 * A synchronizable section, capable of producing a {@link Comparison}.
 */
public final class IntArrayDocument implements RowSource, LabelProvider {

    private final int          length;
    private final int[]        leftValues;
    private final int[]        rightValues;
    public final TextLine[]    leftItems;
    public final TextLine[]    rightItems;

    public IntArrayDocument(int length, int[] leftValues, int[] rightValues, TextLine[] leftItems, TextLine[] rightItems) {
        this.length = length;
        this.leftValues = leftValues;
        this.rightValues = rightValues;
        this.leftItems = leftItems;
        this.rightItems = rightItems;
    }

    /**
     * Each call builds a new sequence that holds the same array objects this document holds,
     * together with the given listener.
     */
    public final Comparison lookup(Listener listener) {
        return new IntArraySequence(this.length, this.leftValues, this.rightValues, listener);
    }

    public final int size() {
        return this.leftValues.length;
    }

    public final int depth() {
        return this.rightValues.length;
    }

    public final String getName(int index) {
        return this.leftItems[index].recompute();
    }

    public final String getDescription(int index) {
        return this.rightItems[index].recompute();
    }

    /**
     * This compares the recomputed text of the left line at from with the right line at to. Both
     * texts are recomputed on every call.
     */
    public final boolean isAdjacent(int from, int to) {
        TextLine from1 = this.leftItems[from];
        TextLine item = this.rightItems[to];
        return from1.recompute().equals(item.recompute());
    }

}
