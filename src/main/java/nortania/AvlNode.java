/*
 * Self-balancing binary tree whose nodes are the subclasses' own objects; ordering comes from a
 * Measurer that compares a wanted position against a node, so no keys are stored. insert and
 * remove recurse down, relink children through setLeft and setRight, and rebalance on the way back
 * up, returning the new subtree root that the caller must store. Heights are cached per node and
 * marked stale (-1) whenever links change, then recomputed lazily by getHeight; invalidate lets
 * subclasses drop their own cached data at the same moments.
 */
package nortania;

import java.util.List;

public abstract class AvlNode {
  public AvlNode left;
  public AvlNode right;
  public AvlNode parent;
  /**
   * 1 for a fresh leaf; -1 means stale and is recomputed on the next getHeight.
   */
  private int height = 1;

  public final int getHeight() {
    if (height == -1) {
      height = Math.max(getLeftHeight(), getRightHeight()) + 1;
    }
    return height;
  }

  /**
   * A negative measure means the target lies left of this node, positive means right. With
   * direction null any matching node is returned; true keeps descending right through matches to
   * return the last one, false descends left to return the first. Returns null when nothing
   * matches.
   */
  public final AvlNode find(Measurer measurer, Boolean direction) {
    int cmp = measurer.measure(this);
    if (cmp == 0) {
      if (direction == null) {
        return this;
      }
      else if (direction) { // search for upper bound
        if (right != null) {
          AvlNode next = right.find(measurer, direction);
          if (next != null) {
            return next;
          }
        }
        return this;
      }
      else { // search for lower bound
        if (left != null) {
          AvlNode next = left.find(measurer, direction);
          if (next != null) {
            return next;
          }
        }
        return this;
      }
    }
    else if (cmp < 0) {
      return left != null ? left.find(measurer, direction) : null;
    }
    else {
      return right != null ? right.find(measurer, direction) : null;
    }
  }
  /**
   * Ties (measure 0) go left, so a node equal to existing ones is placed before them. Returns the
   * possibly rotated root of this subtree, which must replace the caller's reference.
   */
  public final AvlNode insert(AvlNode node, Measurer measurer) {
    int cmp = measurer.measure(this);
    if (cmp <= 0) { // go to left
      AvlNode tmp = left == null ? node : left.insert(node, measurer);
      setLeft(this, tmp);
    }
    else { // cmp > 0, go to right.
      AvlNode tmp = right == null ? node : right.insert(node, measurer);
      setRight(this, tmp);
    }
    resetHeight(this);
    return getValue();
  }

  /**
   * When the target is found, rh.removed is set to it and it is replaced by what detach returns;
   * when not found, rh is left untouched. Returns the new subtree root, or null if the subtree
   * became empty.
   */
  public final AvlNode remove(Measurer measurer, RemovedHolder rh) {
    int cmp = measurer.measure(this);
    AvlNode n = this;
    if (cmp < 0) {
      if (left != null) {
        AvlNode tmp = left.remove(measurer, rh);
        setLeft(this, tmp);
      }
    }
    else if (cmp > 0) {
      if (right != null) {
        AvlNode tmp = right.remove(measurer, rh);
        setRight(this, tmp);
      }
    }
    else { // hit!
      rh.removed = this;
      n = detach(this);
    }

    if (n == null) {
      return n;
    }
    resetHeight(n);
    setParent(n, parent);
    return n.getValue();
  }

  public final void addAllInOrder(List result) {
    if (left != null) {
      left.addAllInOrder(result);
    }
    result.add(this);
    if (right != null) {
      right.addAllInOrder(result);
    }
  }

  /**
   * Lays the tree out as text: list entry headY holds one StringBuffer per depth, and each node is
   * centered in its column range, the left child taking the lower half and the right child the
   * upper half.
   */
  public final void appendTreeText(List list, int headY, int beginX, int endX, boolean rightMost) {
    if (list.size() <= headY) {
      list.add(new StringBuffer());
    }
    StringBuffer sb = (StringBuffer) list.get(headY);
    String content = getLabel();
    // Twice the target column: the range midpoint less half the label. For range 0..20 and a
    // one-character label, 19 / 2 = 9.
    int spareSpace = endX + beginX - content.length();
    StringUtils.padRight(sb, spareSpace / 2, ' ');
    sb.append(content);
    if (left != null) {
      left.appendTreeText(list, headY + 1, beginX, (beginX + endX) / 2, false);
    }
    if (right != null) {
      right.appendTreeText(list, headY + 1, (beginX + endX) / 2, endX, rightMost);
    }
  }

  ///////////////////////////////////////////////////////////////////////
  //
  // Sub-classes to override these.
  public void invalidate() {}

  public String getLabel() {
    return toString();
  }

  ///////////////////////////////////////////////////////////////////////
  //
  // Internal

  // Rebalances this subtree if needed and returns its (new) root.
  private AvlNode getValue() {
    // Left-left or right-right heavy shapes need one rotation; a child leaning the other way
    // (left-right, right-left) needs two. E.g. a chain 3 with left child 2 with left child 1 gets
    // rotateRight and 2 becomes the root.
    if (isBalanced()) {
      return this;
    }
    AvlNode n;
    int diff = getLeftHeight() - getRightHeight();
    if (diff > 0) {
      // left subtree is the bigger one.
      if (left.getLeftHeight() >= left.getRightHeight()) {
        n = rotateRight(this);
      }
      else {
        n = rotateLeftRight(this);
      }
    }
    else {
      // Right subtree is the bigger one.
      if (right.getRightHeight() >= right.getLeftHeight()) {
        n = rotateLeft(this);
      }
      else {
        n = rotateRightLeft(this);
      }
    }

    Checks.checkState(isBalanced());
    Checks.checkState(n.isBalanced());
    return n;
  }

  private boolean isBalanced() {
    if (Math.abs(getLeftHeight() - Math.abs(getRightHeight())) > 1) {
      return false;
    }
    return true;
  }

  private int getLeftHeight() {
    return left != null ? left.getHeight() : 0;
  }

  private int getRightHeight() {
    return right != null ? right.getHeight() : 0;
  }

  /**
   * Heights are not recomputed here; marking -1 defers the work until getHeight asks.
   */
  private static void resetHeight(AvlNode y) {
    if (y != null) {
      y.height = -1;
      y.invalidate();
    }
  }

  /**
   * x, the left child, becomes the root, y becomes x's right child, and x's former right subtree
   * moves under y as its left child, keeping the in-order sequence.
   */
  private static AvlNode rotateRight(AvlNode y) {
    Checks.checkNotNull(y);
    Checks.checkNotNull(y.left);

    AvlNode x = y.left;

    AvlNode y_left = y.left.right;

    // Must come before setRight, which overwrites y.parent with x.
    setParent(x, y.parent);
    setRight(x, y);
    setLeft(y, y_left);

    return x;
  }

  private static AvlNode rotateLeft(AvlNode x) {
    Checks.checkNotNull(x);
    Checks.checkNotNull(x.right);

    AvlNode y = x.right;

    AvlNode x_right = x.right.left;

    // Same order as in rotateRight: setLeft replaces x.parent with y.
    setParent(y, x.parent);
    setLeft(y, x);

    setRight(x, x_right);
    return y;
  }

  private static AvlNode rotateLeftRight(AvlNode y) {
    Checks.checkNotNull(y);
    Checks.checkNotNull(y.left);
    setLeft(y, rotateLeft(y.left));
    return rotateRight(y);
  }

  private static AvlNode rotateRightLeft(AvlNode x) {
    Checks.checkNotNull(x);
    Checks.checkNotNull(x.right);
    setRight(x, rotateRight(x.right));
    return rotateLeft(x);
  }

  /**
   * Returns what takes the node's place: its only child, or with two children the in-order
   * predecessor (rightmost node of the left subtree), rebalanced.
   */
  private static AvlNode detach(AvlNode node) {
    try {
      if (node.left == null || node.right == null) {
        // no left branch, or no right branch
        return node.left == null ? node.right : node.left;
      }
      else {
        if (node.left.right == null) {
          // left has no right, so can link to the bottom.
          setRight(node.left, node.right);
          return node.left;
        }
        // Find and remove the right node;
        AvlNode rightmost = findRightmost(node.left);
        // The predecessor is pulled out of the left subtree first, then the rest of that subtree
        // and the old right subtree are hung under it.
        setLeft(rightmost, removeRightmost(node.left));
        setRight(rightmost, node.right);
        return rightmost.getValue();
      }
    }
    finally {
      // Runs after the replacement is computed, leaving the removed node unlinked and free to be
      // inserted again.
      node.left = null;
      node.right = null;
      node.parent = null;
    }
  }

  private static AvlNode findRightmost(AvlNode node) {
    if (node.right == null) {
      return node;
    }
    else {
      return findRightmost(node.right);
    }
  }

  /**
   * Requires node.right; splices the rightmost node out by lifting its left child into its place,
   * rebalancing each level on the way back.
   */
  private static AvlNode removeRightmost(AvlNode node) {
    Checks.checkNotNull(node.right);
    setRight(node, node.right.right == null ? node.right.left : removeRightmost(node.right));
    return node.getValue();
  }

  /**
   * Both parent and child are marked stale, since a changed subtree alters the parent's height.
   */
  private static void setLeft(AvlNode node, AvlNode left) {
    node.left = left;
    resetHeight(node);
    if (left != null) {
      left.parent = node;
      resetHeight(left);
    }
  }

  private static void setRight(AvlNode node, AvlNode right) {
    node.right = right;
    resetHeight(node);
    if (right != null) {
      right.parent = node;
      resetHeight(right);
    }
  }

  private static void setParent(AvlNode node, AvlNode parent) {
    node.parent = parent;
  }
}
