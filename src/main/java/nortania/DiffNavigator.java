/*
 * Moves between difference blocks of a DiffDocument. Block nodes are chained through their item's
 * previous and next, and BlockLineRange.lineRange maps a node to the pair of its first and last
 * line, or to null when the node shows no lines. nextDifference and previousDifference start at
 * the node owning the given line, step one neighbour, skip nodes that the document's session (cast
 * to ChangeFilter) matches, and then let findNearest turn the node found into a line range.
 * findNearestOnLeft and findNearestOnRight apply the same fallback search but return a single
 * line.
 */
package nortania;

public final class DiffNavigator {

  /**
   * Returns null for a node without an item, because only the item knows the node's neighbours.
   */
  public static BlockNode previousNode(BlockNode node) {
    if (node.item != null) {
      return node.item.previous(node);
    } else {
      return null;
    }
  }

  public static BlockNode nextNode(BlockNode node) {
    if (node.item != null) {
      return node.item.next(node);
    } else {
      return null;
    }
  }

  /**
   * Returns null when the line has no node, its node has no range, or no node follows; otherwise
   * the result comes from findNearest searching downward.
   */
  public static ColumnPair nextDifference(TextLine fromLine) {
    if (fromLine == null) return null;
    BlockNode currentNode = fromLine.context;
    if (currentNode == null || currentNode.item == null) return null;
    DiffDocument document = (DiffDocument) fromLine.owner.document;
    ChangeFilter filter = (ChangeFilter) document.session;
    ColumnPair range = BlockLineRange.lineRange(document, currentNode.getSelf());
    if(range == null) return null;
    BlockNode nextNode = DiffNavigator.nextNode(currentNode);
    if (nextNode == null) return null;
    // The comparison is by reference. moveDown starts false only when fromLine is the last line of
    // its block and the next node has no lines; the loop then steps one node further before
    // testing the filter.
    boolean moveDown = range.second() != fromLine || BlockLineRange.hasLine(document, nextNode.getSelf());
    // skip nodes the filter matches
    while (true) {
      // A filtered node clears moveDown, so this branch skips it and the next pass tests its
      // successor; the loop ends only through the return below.
      if (!moveDown) {
        nextNode = DiffNavigator.nextNode(nextNode);
        moveDown = true;
      } else {
        // A null nextNode, meaning the end of the chain, falls through to findNearest, which
        // returns null for it.
        if (nextNode != null && filter.matches(nextNode)) {
          moveDown = false;
        } else {
          return findNearest(document, nextNode, true);
        }
      }
    }
  }

  /**
   * Mirror of nextDifference. It walks with previousNode, compares against the first line of the
   * range and searches upward.
   */
  public static ColumnPair previousDifference(TextLine fromLine) {
    if (fromLine == null) return null;
    BlockNode currentNode = fromLine.context;
    if (currentNode == null || currentNode.item == null) return null;
    DiffDocument document = (DiffDocument) fromLine.owner.document;
    ChangeFilter filter = (ChangeFilter) document.session;
    ColumnPair range = BlockLineRange.lineRange(document, currentNode.getSelf());
    if(range == null) return null;
    BlockNode nextNode = DiffNavigator.previousNode(currentNode);
    if (nextNode == null) return null;
    // moveUp starts false only when fromLine is the first line of its block and the previous node
    // has no lines.
    boolean moveUp = range.first() != fromLine || BlockLineRange.hasLine(document, nextNode.getSelf());
    // skip nodes the filter matches
    while (true) {
      if (!moveUp) {
        nextNode = DiffNavigator.previousNode(nextNode);
        moveUp = true;
      } else {
        if (nextNode != null && filter.matches(nextNode)) {
          moveUp = false;
        } else {
          return findNearest(document, nextNode, false);
        }
      }
    }
  }

  /**
   * Returns null for a null or empty document. If the first line's node is not filtered, it is
   * resolved directly; otherwise the search continues forward from that line.
   */
  public static ColumnPair firstDifference(DiffDocument document) {
    if (document == null || document.content.size() == 0) return null;
    TextLine firstLine = document.content.get(0);
    ChangeFilter filter = (ChangeFilter) document.session;
    BlockNode firstNode = firstLine.context;
    if (!filter.matches(firstNode)) {
      return findNearest(document, firstNode, true);
    } else {
      return DiffNavigator.nextDifference(firstLine);
    }
  }

  /**
   * Resolves a node to its own range or, failing that, prefers the nearest lines below it.
   */
  public static ColumnPair findNearestDifference(DiffDocument document, BlockNode node) {
    return findNearest(document, node, true);
  }

  /**
   * Returns the first line of the node's own range or of the closest following node that has one;
   * null if the chain ends without a range.
   */
  public static TextLine findNearestOnLeft(DiffDocument document, BlockNode node) {
    if (node == null || node.item == null) return null;
    BlockNode currentNode = node;
    ColumnPair range = BlockLineRange.lineRange(document, currentNode.getSelf());
    if (range != null) {
      return range.first();
    } else {
      // advance to the next node that has a line range
      while (currentNode != null && BlockLineRange.lineRange(document, currentNode.getSelf()) == null) {
        currentNode = currentNode.item.next(currentNode);
      }
      if(currentNode != null){
        return BlockLineRange.lineRange(document, currentNode.getSelf()).first();
      }  else {
        return null;
      }
    }
  }

  /**
   * Returns the last line of the node's own range or of the closest preceding node that has one;
   * null if no earlier node has a range.
   */
  public static TextLine findNearestOnRight(DiffDocument document, BlockNode currentNode) {
    if (currentNode == null || currentNode.item == null) return null;
    ColumnPair range = BlockLineRange.lineRange(document, currentNode.getSelf());
    if (range != null) {
      return range.second();
    }
    // step back to the previous node that has a line range
    while (currentNode != null && (range = BlockLineRange.lineRange(document, currentNode.getSelf())) == null) {
      currentNode = currentNode.item.previous(currentNode);
    }
    if(currentNode != null){
      return BlockLineRange.lineRange(document, currentNode.getSelf()).second();
    }  else {
      return null;
    }
  }

  /**
   * A node with its own range yields that range unchanged. Otherwise both directions are scanned
   * and the result collapses to a pair holding one line twice: the first line of the nearest node
   * below, or the last line of the nearest node above. down picks which side is tried first; the
   * other side is the fallback. Example: down is true and nothing below has lines, so the last
   * line of the node above is used.
   */
  private static ColumnPair findNearest(DiffDocument document, BlockNode currentNode, boolean down) {
    if (currentNode == null || currentNode.item == null) return null;
    ColumnPair range = BlockLineRange.lineRange(document, currentNode.getSelf());
    if (range != null) {
      return range;
    }
    BlockNode nextUp = currentNode;
    BlockNode nextDown = currentNode;
    // go up
    while (nextUp != null && BlockLineRange.lineRange(document, nextUp.getSelf()) == null) {
      nextUp = nextUp.item.previous(nextUp);
    }
    // go down
    while (nextDown != null && BlockLineRange.lineRange(document, nextDown.getSelf()) == null) {
      nextDown = nextDown.item.next(nextDown);
    }
    // Neither direction reached a node with lines.
    if (nextUp == null && nextDown == null) {
      return null;
    }
    if (down) {
      if (nextDown != null) {
        return new LinePair(BlockLineRange.lineRange(document, nextDown.getSelf()).first(), BlockLineRange.lineRange(document, nextDown.getSelf()).first());
      } else {
        return new LinePair(BlockLineRange.lineRange(document, nextUp.getSelf()).second(), BlockLineRange.lineRange(document, nextUp.getSelf()).second());
      }
    } else {
      if (nextUp != null) {
        return new LinePair(BlockLineRange.lineRange(document, nextUp.getSelf()).second(), BlockLineRange.lineRange(document, nextUp.getSelf()).second());
      } else {
        return new LinePair(BlockLineRange.lineRange(document, nextDown.getSelf()).first(), BlockLineRange.lineRange(document, nextDown.getSelf()).first());
      }
    }
  }

}
