/*
 * Walks two sorted iterators in step, as a merge does, and exposes each step's pair in the public
 * left and right fields. Each advance reads at most one new element per side and keeps the
 * unmatched element pending for the next call. It returns false once both sides are used up; order
 * comes from comparator.indexOfValue.
 */
package nortania;

import java.util.Iterator;

/**
 * Merges two sorted collections.
 */
public final class SortedMerge {
  private final Iterator leftIterator;
  private final Iterator rightIterator;
  private final NodeTree comparator;
  public ListTreeNode left;
  public Object right;
  /**
   * Holds an element that was read but not yet reported; null means the next advance reads a fresh
   * element from the iterator.
   */
  private ListTreeNode pendingLeft;
  private Object pendingRight;
  
  public SortedMerge(Iterator leftIterator, Iterator rightIterator, NodeTree comparator) {
    Checks.checkNotNull(leftIterator);
    Checks.checkNotNull(rightIterator);
    Checks.checkNotNull(comparator);
    this.leftIterator = leftIterator;
    this.rightIterator = rightIterator;
    this.comparator = comparator;
  }

  /**
   * Extracts next left/right node pair. In case the pair does not "match", one (left/right) of them is set to null.
   */
  public final boolean advance() {
    // Left elements must be ListTreeNode for this cast; a null element from either iterator looks
    // the same as the end of that iterator.
    if (pendingLeft == null) pendingLeft = leftIterator.hasNext() ? (ListTreeNode)leftIterator.next() : null;
    left = pendingLeft;
    
    if (pendingRight == null) pendingRight = rightIterator.hasNext() ? rightIterator.next() : null;
    right = pendingRight;
    
    if (left == null && right == null) {
      return false;
    }
    
    // Once one side runs out, each call reports the other side's next element alone, with the
    // exhausted side set to null.
    if (left == null || right == null) {
      pendingLeft = null;
      pendingRight = null;
      return true;
    }
    
    int comparison = this.comparator.indexOfValue(left, right);
    
    if (comparison == 0) {
      pendingLeft = null;
      pendingRight = null;
      return true;
    }
    
    // A negative result reports left alone and keeps right pending for the next call.
    if (comparison < 0) {
      pendingLeft = null;
      right = null;
      return true;
    }
    
    // A positive result reports right alone and keeps left pending.
    pendingRight = null;
    left = null;
    return true;
  }
}
