package nortania;

/**
 * Builds a BlockNode for one list item.
 */
public interface NodeFactory2 {
    BlockNode createNode(TextLine item);
}
