/*
 * AVL search key. measure compares the held block node's index with the index from the visited
 * node's getLeftHeight() and returns CompareUtil.compareLongs of the two, so every visited node
 * must be an IntervalTreeNode or the cast fails.
 */
package nortania;

public final class BlockIndexKey implements Measurer {
  private final BlockNode keyHolder;

  public BlockIndexKey(BlockNode keyHolder) {
    this.keyHolder = keyHolder;
  }

  @Override
  public final int measure(AvlNode node) {
    IntervalTreeNode keyNode = (IntervalTreeNode)node;
    return CompareUtil.compareLongs(keyHolder.getIndex(), keyNode.getLeftHeight().getIndex());
  }
}
