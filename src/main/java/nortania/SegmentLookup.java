package nortania;

/**
 * Returns the context node for a given line.
 */
public final class SegmentLookup implements LineBlockProvider {
    /**
     * Creates nothing new and returns the context stored on the line.
     */
    public BlockNode createNode(final TextLine section) {
        return section.context;
    }
}
