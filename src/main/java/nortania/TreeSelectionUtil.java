/*
 * Turns a tree's selection paths into their last nodes, cast to ListTreeNode, and returns the
 * immutable empty list when nothing is selected. getSingleSelection yields a node only when
 * exactly one is selected, else null. setSelectedNode clears the selection for null; otherwise it
 * expands the parent path before selecting the node.
 */
package nortania;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public final class TreeSelectionUtil {
	public static ListTreeNode getSingleSelection(SyncTreeView tree) {
		List selection = getSelectedNodes(tree);
		if (selection.size() == 1) {
			return (ListTreeNode)selection.get(0);
		}
		return null;
	}

	public static List getSelectedNodes(SyncTreeView tree) {
		TreeSelectionModel model = tree.getSelectionModel();
		TreePath[] paths = model.getSelectionPaths();
		if (paths == null) {
			return Collections.EMPTY_LIST;
		}
		List items = new ArrayList(paths.length);
		for (TreePath item : paths) {
			ListTreeNode node = (ListTreeNode)item.getLastPathComponent();
			if (node != null) {
				items.add(node);
			}
		}
		return items;
	}

	public static void setSelectedNode(SyncTreeView tree, ListTreeNode node) {
		if (node == null) {
			tree.setSelectionPath(null);
			return;
		}
		TreePath path = node.getPath();
		TreePath parentPath = path.getParentPath();
		if (parentPath != null) {
			tree.expandPath(parentPath);
		}
		tree.setSelectionPath(path);
	}
}
