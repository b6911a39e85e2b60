/*
 * Holds IntervalTreeNode objects in a tree ordered by position and offers exact, range and
 * per-block lookups. Node operations return the new subtree root, so insert and remove store the
 * result back into root. A per-node flag records membership: insert requires it clear and sets it,
 * remove requires it set and clears it, and clear resets it on every node. findNode, insert and
 * remove all overwrite one shared PositionKey probe, so these calls must not overlap.
 */
package nortania;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class IntervalTree {
  private final PositionKey probe = new PositionKey();
  private IntervalTreeNode root;
  public int size;

  public final String toString() {
    if (root == null)
      return "()";
    final List<StringBuffer> lines = new ArrayList();
    root.appendTreeText(lines, 0, 0, 128, true);
    final StringBuffer buffer = new StringBuffer();
    for (Iterator i = lines.iterator(); i.hasNext();) {
      final StringBuffer line = (StringBuffer)i.next();
      buffer.append(line);
      if (i.hasNext())
        buffer.append("\n");
    }
    return buffer.toString();
  }

  public final List getAllNodes() {
    final List allNodes = new ArrayList(size);
    if (root == null)
      return allNodes;
    root.addAllInOrder(allNodes);
    return Collections.unmodifiableList(allNodes);
  }

  public final IntervalTreeNode findNode(final int position) {
    if (root == null)
      return null;
    probe.position = position;
    final IntervalTreeNode root = (IntervalTreeNode)this.root.find(probe, null);
    return root;
  }

  public final IntervalTreeNode findFirst(final BlockNode block) {
    Checks.checkNotNull(block);
    // A block whose index is -1 is not looked up and gives null.
    if (root == null || block.getIndex() == -1)
      return null;
    // The Boolean argument picks the first (FALSE) or last (TRUE) match for the block index;
    // findLast differs only in passing TRUE.
    final IntervalTreeNode node = (IntervalTreeNode)root.find(
        new BlockIndexKey(block), Boolean.FALSE);
    if (node == null)
      return null;
    final BlockNode blockInTree = node.getBlock();
    // A node found for the index is returned only if its block is the same as the requested one.
    if (blockInTree == null || !blockInTree.isSameAs(block))
      return null;
    return node;
  }

  public final IntervalTreeNode findLast(final BlockNode block) {
    Checks.checkNotNull(block);
    if (root == null || block.getIndex() == -1)
      return null;
    final IntervalTreeNode node = (IntervalTreeNode)root.find(
        new BlockIndexKey(block), Boolean.TRUE);
    if (node == null)
      return null;
    final BlockNode blockInTree = node.getBlock();
    if (blockInTree == null || !blockInTree.isSameAs(block))
      return null;
    return node;
  }

  public final IntervalTreeNode findNodeAt(final int position) {
    if (root == null)
      return null;
    // Unlike findNode, which looks up an exact position with the shared probe, this searches with
    // a RangeComparator built for the position.
    final IntervalTreeNode node = (IntervalTreeNode)root.find(new RangeComparator(position), null);
    return node;
  }

  public final void insert(final IntervalTreeNode newNode, final int position) {
    Checks.checkState(!newNode.isFlagged());
    newNode.setFlag(true);

    if (root == null) {
      // An empty tree accepts its first node only at position 0.
      Checks.checkState(position == 0);
      root = newNode;
    }
    else {
      probe.position = position;
      root = (IntervalTreeNode)root.insert(newNode, probe);
    }
    ++size;
  }

  public final boolean remove(final IntervalTreeNode node) {
    Checks.checkState(node.isFlagged());
    final int position = node.getBlockIndex();
    final RemovedHolder removedHolder = new RemovedHolder();
    probe.position = position;
    root = (IntervalTreeNode)root.remove(probe, removedHolder);
    // The node taken out for the block index must be the very node passed in.
    Checks.checkState(removedHolder.removed == node);
    node.setFlag(false);
    --size;
    return true;
  }

  public final void clear() {
    final List allNodes = getAllNodes();
    for (Iterator i = allNodes.iterator(); i.hasNext();) {
      final IntervalTreeNode node = (IntervalTreeNode)i.next();
      // Clearing the flags lets these nodes be inserted again, since insert rejects flagged nodes.
      node.setFlag(false);
    }
    root = null;
    size = 0;
  }
}
