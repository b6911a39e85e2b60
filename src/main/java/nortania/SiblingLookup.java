package nortania;

/**
 * Next and previous sibling of a block in its sequence; null at either end, and for a block that a
 * new compare detached.
 */
public final class SiblingLookup {

    /**
     * Both directions come straight from DiffNavigator, so callers must handle a null result.
     */
    public static BlockNode next(BlockNode node) {
        return DiffNavigator.nextNode(node);
    }

    public static BlockNode previous(BlockNode node) {
        return DiffNavigator.previousNode(node);
    }
}
