/*
 * Brings a SyncTreeModel's nodes in line with the children that NodeTree now reports, starting at
 * one node and working breadth-first through a queue. For each node, the old children and the new
 * values are merged in sorted order. New values get nodes inserted, vanished children are removed,
 * and matched children are checked for change. Events for removal, insertion and change are then
 * fired in that order, and TreeExpandMode decides which newly filled nodes get expanded.
 */
package nortania;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TreeModelEvent;

public final class TreeDiffer {
  private final SyncTreeModel treeModel;
  private final List pending = new ArrayList();
  private final NodeTree nodeTree;
  private final TreeExpandMode mode;

  public TreeDiffer( SyncTreeModel treeModel, NodeTree nodeTree, TreeExpandMode mode ) {
    Checks.checkNotNull( treeModel );
    Checks.checkNotNull( nodeTree );
    Checks.checkNotNull( mode );
    this.treeModel = treeModel;
    this.nodeTree = nodeTree;
    this.mode = mode;
  }

  /**
   * Must run on the event dispatch thread. With FIRST_LEVEL only the first node taken from the
   * queue may expand, and with SINGLE the next node may expand only while the node just processed
   * has exactly one child; once false, the flag stays false. The flag follows queue order, not
   * tree level.
   */
  public final void diff( ListTreeNode node ) {
    boolean expand;
    SwingUtil.checkEdt();
    pending.add( node );
    expand = mode != TreeExpandMode.NEVER;
    while( pending.size() > 0 ) {
      ListTreeNode current = ( ListTreeNode )pending.remove( 0 );
      diffChildren( current, expand );
      if( expand ) {
        if( mode == TreeExpandMode.FIRST_LEVEL ) {
          expand = false;
        } else if( mode == TreeExpandMode.SINGLE ) {
          expand = current.getChildCount() == 1;
        }
      }
    }
  }

  private void diffChildren( ListTreeNode node, boolean expand ) {
    // Copied so the merge walks a snapshot of the children while insertChild and attach below are
    // applied to the node.
    List oldChildren = new ArrayList( node.getChildList() );
    SortedMerge merge = new SortedMerge( oldChildren.iterator(), nodeTree.children( node )
      .iterator(), nodeTree );
    List inserted = new ArrayList();
    List removed = new ArrayList();
    List changed = new ArrayList();
    IntList insertedIndizes = new IntList();
    IntList removedIndizes = new IntList();
    IntList changedIndizes = new IntList();
    boolean hadChildren;
    hadChildren = oldChildren.size() > 0;
    // position counts the new child list, listIndex the old one
    int position = 0;
    int listIndex = 0;
    while( merge.advance() ) {
      ListTreeNode leftNode = merge.left;
      Object rightValue = merge.right;
      // Inserted indices count the new list and removed indices count the old one; merge steps
      // (a,a), (null,b) and (c,null) over old [a, c] give b inserted at 1 and c removed at 1.
      if( leftNode == null && rightValue != null ) {
        ListTreeNode rightTreeNode = nodeTree.nodeFor( rightValue );
        nodeTree.insertChild( node, position, rightTreeNode );
        inserted.add( rightTreeNode );
        insertedIndizes.add( position++ );
        pending.add( rightTreeNode );
      } else if( leftNode != null && rightValue == null ) {
        nodeTree.attach( node, leftNode );
        removed.add( leftNode );
        removedIndizes.add( listIndex++ );
      } else {
        // Matched children are queued whether or not they changed, so their own children are
        // diffed too.
        pending.add( leftNode );
        boolean isChanged = nodeTree.containsValue( leftNode, rightValue );
        if( isChanged ) {
          changed.add( leftNode );
          changedIndizes.add( position );
        }
        position++;
        listIndex++;
      }
    }

    if( removed.size() > 0 ) {
      TreeModelEvent event = new TreeModelEvent( treeModel,
                                                 node.getPath(),
                                                 removedIndizes.toArray(),
                                                 removed.toArray() );
      treeModel.fireTreeNodesRemoved( event );
    }
    if( inserted.size() > 0 ) {
      TreeModelEvent event = new TreeModelEvent( treeModel,
                                                 node.getPath(),
                                                 insertedIndizes.toArray(),
                                                 inserted.toArray() );
      treeModel.fireTreeNodesInserted( event );
      // Expansion happens only when the node had no children before and has gained some.
      if( expand && !hadChildren ) {
        treeModel.treeHandler.expandPath( node.getPath() );
      }
    }
    if( changed.size() > 0 ) {
      TreeModelEvent event = new TreeModelEvent( treeModel,
                                                 node.getPath(),
                                                 changedIndizes.toArray(),
                                                 changed.toArray() );
      treeModel.fireTreeNodesChanged( event );
    }
  }
}
