/*
 * Serves a Swing tree view from a ListTreeNode hierarchy, answering TreeModel queries by
 * delegating to the node passed in. It notifies registered listeners through the fire methods.
 * Objects that are not ListTreeNode are treated as childless. Only setRoot and valueForPathChanged
 * fire events on their own; other changes need the caller to fire the matching event.
 */
package nortania;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class SyncTreeModel implements TreeModel {
  /**
   * Assigning this public field directly skips the events that setRoot fires.
   */
  public ListTreeNode root;
  private final EventListenerList listeners = new EventListenerList();
  /**
   * Stored here only; nothing in this class reads it.
   */
  public SyncTreeView treeHandler;

  public SyncTreeModel() {
    this(new ListTreeNode());
  }

  public SyncTreeModel(ListTreeNode root) {
    Checks.checkNotNull(root);
    this.root = root;
  }

  // Implements javax.swing.tree.TreeModel interface
  public void addTreeModelListener(TreeModelListener listener) {
    listeners.add(TreeModelListener.class, listener);
  }

  // Implements javax.swing.tree.TreeModel interface
  public void removeTreeModelListener(TreeModelListener listener) {
    listeners.remove(TreeModelListener.class, listener);
  }

  // Implements javax.swing.tree.TreeModel interface
  public Object getChild(Object parent, int index) {
    // A parent that is not a ListTreeNode has no children, which is why this method and its
    // neighbors return null, 0 and -1.
    if (!(parent instanceof ListTreeNode)) return null;
    ListTreeNode ln = (ListTreeNode)parent;
    return ln.getChildAt(index);
  }

  // Implements javax.swing.tree.TreeModel interface
  public int getChildCount(Object parent) {
    if (!(parent instanceof ListTreeNode)) return 0;
    ListTreeNode ln = (ListTreeNode)parent;
    return ln.getChildCount();
  }

  // Implements javax.swing.tree.TreeModel interface
  public int getIndexOfChild(Object parent, Object child) {
    if (!(parent instanceof ListTreeNode)) return -1;
    ListTreeNode ln = (ListTreeNode)parent;
    // The child is cast without a check, so a child that is not a ListTreeNode throws
    // ClassCastException.
    return ln.getIndex((ListTreeNode)child);
  }

  // Implements javax.swing.tree.TreeModel interface
  public Object getRoot() {
    return root;
  }

  // Implements javax.swing.tree.TreeModel interface
  public boolean isLeaf(Object node) {
    // A node counts as a leaf whenever it has no children at that moment, so an empty folder node
    // is also shown as a leaf.
    if (getChildCount(node) == 0) return true;
    return false;
  }

  // Implements javax.swing.tree.TreeModel interface
  public void valueForPathChanged(TreePath path, Object newValue) {
    // newValue is ignored; only a nodes-changed event for the path is sent.
    fireTreeNodesChanged(new TreeModelEvent(this, path));
  }

  public final void setRoot(ListTreeNode root) {
    // Setting the same instance fires nothing; a different root fires a nodes-changed event and
    // then a structure-changed event.
    if (this.root == root) return;
    this.root = root;
    fireRootChanged(root);
  }

  public void setTreeHandler(SyncTreeView treeHandler) {
    this.treeHandler = treeHandler;
  }

  public final void fireTreeNodesInserted(TreeModelEvent e) {
    Object[] listeners = this.listeners.getListenerList();
    // EventListenerList keeps class and listener pairs in one flat array; walking back from the
    // last pair notifies the most recently added listeners first.
    for (int i = listeners.length - 2; i >= 0; i -= 2) {
      if (listeners[i] == TreeModelListener.class) {
        ((TreeModelListener)listeners[i + 1]).treeNodesInserted(e);
      }
    }
  }
  
  public final void fireTreeNodesRemoved(TreeModelEvent e) {
    Object[] listeners = this.listeners.getListenerList();
    for (int i = listeners.length - 2; i >= 0; i -= 2) {
      if (listeners[i] == TreeModelListener.class) {
        ((TreeModelListener)listeners[i + 1]).treeNodesRemoved(e);
      }
    }
  }

  public final void fireRootChanged(ListTreeNode root) {
    // Listeners get nodes-changed first, then structure-changed for the new root's path. The
    // second event is created lazily, so none is built when no listener is registered.
    fireTreeNodesChanged(new TreeModelEvent(this, root.getPath()));
    TreeModelEvent rootChangedEvent = null;
    Object[] listeners = this.listeners.getListenerList();
    for (int i = listeners.length - 2; i >= 0; i -= 2) {
      if (listeners[i] == TreeModelListener.class) {
        if (rootChangedEvent == null) {
          rootChangedEvent = new TreeModelEvent(this, root.getPath());
        }
        ((TreeModelListener)listeners[i + 1]).treeStructureChanged(rootChangedEvent);
      }
    }
  }

  public final void fireTreeNodesChanged(TreeModelEvent e) {
    Object[] listeners = this.listeners.getListenerList();
    for (int i = listeners.length - 2; i >= 0; i -= 2) {
      if (listeners[i] == TreeModelListener.class) {
        ((TreeModelListener)listeners[i + 1]).treeNodesChanged(e);
      }
    }
  }
}
