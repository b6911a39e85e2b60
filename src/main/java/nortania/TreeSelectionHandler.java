/*
 * Keeps a copy of the tree's selected nodes, refreshed on each selection event, and calls
 * notifyChanged only when the new selection differs from the stored one. getSingleSelection
 * returns a node only when exactly one is selected, otherwise null.
 */
package nortania;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

public final class TreeSelectionHandler extends Item {
  public final SyncTreeView tree;
  private final List selectedNodes = new ArrayList();

  public TreeSelectionHandler(final SyncTreeView tree) {
    Checks.checkNotNull(tree);
    this.tree = tree;
    this.tree.addTreeSelectionListener(new TreeSelectionListener() {
      public final void valueChanged(final TreeSelectionEvent e) {
        onSelectionChanged(TreeSelectionHandler.this);
      }
    });
  }

  public final ListTreeNode getSingleSelection() {
    return selectedNodes.size() == 1 ? ((ListTreeNode)selectedNodes.get(0)) : null;
  }

  private void refreshSelection() {
    final List newSelection = TreeSelectionUtil.getSelectedNodes(tree);
    // An unchanged selection returns early, so listeners get no notification.
    if (newSelection.equals(selectedNodes))
      return;
    selectedNodes.clear();
    selectedNodes.addAll(newSelection);
    notifyChanged();
  }

  public static void onSelectionChanged(final TreeSelectionHandler handler) {
    handler.refreshSelection();
  }
}
