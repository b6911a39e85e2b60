package nortania;

/**
 * Tree node that caches two offsets derived from its position in the tree and
 * offers a flag bit.
 */
public abstract class IntervalTreeNode extends AvlNode {

   public IntervalTreeNode() {
   }

   public final boolean isFlagged() {
      return this.flag != 0;
   }

   public final void setFlag(boolean value) {
      this.flag = (byte)(value ? 1 : 0);
   }

   /**
    * Sums the cached counts of this node and all its ancestors.
    */
   public final int getRightHeight() {
      // Recursion walks up to the root, so the cost grows with the node's depth.
      IntervalTreeNode child = (IntervalTreeNode)this.parent;
      if (child != null) {
         return child.getRightHeight() + ownCount();
      }
      return ownCount();
   }

   /**
    * Sums the cached sizes of this node and all its ancestors, walking up to the root on each
    * call.
    */
   public final int getOffset() {
      IntervalTreeNode parent = (IntervalTreeNode)this.parent;
      if (parent != null) {
         return parent.getOffset() + ownSize();
      }
      return ownSize();
   }

   /** Length of this node's range (its isBalanced value). */
   public final int getLength() {
      return isBalanced();
   }

   /** Position of this node in the tree (count of nodes before it). */
   public final int getBlockIndex() {
      return getRightHeight();
   }

   public final BlockNode getBlock() {
      return getLeftHeight();
   }

   public abstract int isBalanced();


   public abstract BlockNode getLeftHeight();

   /**
    * Only this node is reset; other nodes that read its values in their own recompute keep their
    * caches.
    */
   public final void invalidate() {
      // These markers mean "not computed"; the next read recomputes the value from the tree.
      this.cachedX = Integer.MIN_VALUE;
      this.cachedY = -1;
   }

   public final String getLabel() {
      // The format is offset/size(isBalanced), for example "12/3(5)".
      return "" + getOffset() + "/" + ownSize() + "(" + isBalanced() + ")";
   }

   // Returns the cached count, computing it if necessary.
   private int ownCount() {
      // Integer.MIN_VALUE marks a missing value, so a real count equal to it would be recomputed
      // each time.
      if (this.cachedX == Integer.MIN_VALUE) {
         recompute();
      }
      return this.cachedX;
   }

   // Returns the cached size, computing it if necessary.
   private int ownSize() {
      // -1 marks a missing value, so a real size of -1 would be recomputed each time.
      if (this.cachedY == -1) {
         recompute();
      }
      return this.cachedY;
   }

   /**
    * Recompute the cached values for the local node.
    */
   private void recompute() {
      // Each branch reads cached values only from descendants of this node, so nested recomputes
      // move down the tree and end at the leaves.
      IntervalTreeNode parent = (IntervalTreeNode)this.parent;
      if (parent == null) {
         // Local node has no parent: sum up the left chain.
         IntervalTreeNode grandparent = (IntervalTreeNode)this.left;
         if (grandparent == null) {
            this.cachedX = 0;
            this.cachedY = 0;
         } else {
            // For the root the values are minus the sums over its whole left chain: left chain
            // counts 2 and 3 give -5.
            int px = -grandparent.ownCount();
            int py = -grandparent.ownSize();
            for (IntervalTreeNode node = grandparent;
                 (grandparent = (IntervalTreeNode)node.left) != null; node = grandparent) {
               px += -grandparent.ownCount();
               py += -grandparent.ownSize();
            }
            this.cachedX = px;
            this.cachedY = py;
         }
      } else if (parent.left == this) {
         // Local node is the parent's left branch.
         int px = 0;
         // Starts from this node's own balance value and adds, for each right step from here, the
         // count, size and balance difference.
         int py = this.isBalanced();
         // Example: one right child with count 2, size 4 and balance 3, under this node's balance
         // 5, gives px 2 and py 7, so cachedX is -3 and cachedY is -7.
         for (IntervalTreeNode node = this;
              (parent = (IntervalTreeNode)node.right) != null; node = parent) {
            IntervalTreeNode upper = (IntervalTreeNode)parent.parent;
            px += parent.ownCount();
            py += parent.ownSize() + parent.isBalanced() -
                  upper.isBalanced();
         }

         // The result is the negative sum, shifted down by 1 for the count.
         this.cachedX = -px - 1;
         this.cachedY = -py;
      } else {
         // The remaining case must be the parent's right child; any other link state is rejected
         // here.
         Checks.checkState(parent.right == this);
         // Local node is the parent's right branch: sum up the left chain.
         int px = 0;
         int py = 0;
         IntervalTreeNode next;
         // Example: left chain counts 1 and 2, sizes 3 and 4, and parent balance 10 give cachedX
         // -2 and cachedY 3.
         for (IntervalTreeNode node = this;
              (next = (IntervalTreeNode)node.left) != null; node = next) {
            px += next.ownCount();
            py += next.ownSize();
         }
         // The count is shifted up by 1 and the size by the parent's balance value, after
         // subtracting the sums over this node's left chain.
         this.cachedX = -px + 1;
         this.cachedY = -py + parent.isBalanced();
      }
   }

   /**
    * Cached count offset; Integer.MIN_VALUE when not computed.
    */
   private int cachedX = Integer.MIN_VALUE;

   /**
    * Cached size offset; -1 when not computed.
    */
   private int cachedY = -1;

   /**
    * setFlag stores only 0 or 1, while isFlagged treats any non-zero byte as set.
    */
   private byte flag = (byte)0;

}
