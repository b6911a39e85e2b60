package nortania;

/**
 * Reusable probe that finds a tree node by its position (the count of nodes before it); the
 * position is set before each lookup.
 */
public final class PositionKey implements Measurer {
    public int position;

    public final int measure(AvlNode node) {
        // The node must be an IntervalTreeNode; position is compared as a long against its block
        // index.
        return CompareUtil.compareLongs(position, ((IntervalTreeNode)node).getBlockIndex());
    }
}
