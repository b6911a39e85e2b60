package nortania;

/**
 * A diff block: a node of an ItemSequence that text lines point to as their context. The index is
 * the block's place in its sequence and orders the lines of a document by block.
 */
public abstract class BlockNode {

    /**
     * The sequence holding this block; null once detached.
     */
    public ItemSequence item;
    private int index;

    public BlockNode(ItemSequence sequence) {
        Checks.checkNotNull(sequence);
        this.item = sequence;
        // The index is what the sequence returns for the add.
        this.index = sequence.add(this);
    }

    /**
     * -1 once detached.
     */
    public final int getIndex() {
        return index;
    }

    public final BlockNode getSelf() {
        return this;
    }

    public final boolean isSameAs(BlockNode other) {
        return this == other;
    }

    /**
     * After this, getIndex returns -1 and item is null; this method does not remove the node from
     * the sequence.
     */
    public final void detach() {
        item = null;
        index = -1;
    }
}
