/*
 * Keeps a node's ordered children and its parent link, with every attach and detach going through
 * insertChild and removeChild so both links stay in step. getPath follows the parent links up to
 * the root to build a Swing TreePath.
 */
package nortania;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.tree.TreePath;

/**
 * Tree node keeping its children in a list and a link to its parent; base of FileNode and LinkNode.
 */
public class ListTreeNode {
	private ListTreeNode parent;
	private final List children = new ArrayList();

	public final ListTreeNode getParent() {
		return parent;
	}

	public final int getChildCount() {
		return children.size();
	}

	public final ListTreeNode getChildAt(int index) {
		return (ListTreeNode) children.get(index);
	}

	public final int getIndex(ListTreeNode child) {
		return children.indexOf(child);
	}

	public final List getChildList() {
		return Collections.unmodifiableList(children);
	}

	public final void insertChild(int index, ListTreeNode child) {
		Checks.checkNotNull(child);
		// Detaching from any old parent first keeps the node in only one child list.
		if (child.parent != null) {
			child.parent.removeChild(child);
		}
		child.parent = this;
		children.add(index, child);
	}

	public final void addChild(ListTreeNode child) {
		// Re-adding a child that is already present moves it to the end instead of listing it
		// twice.
		if (getIndex(child) >= 0) {
			removeChild(child);
		}
		insertChild(children.size(), child);
	}

	public final void appendChild(ListTreeNode child) {
		addChild(child);
	}

	public final void removeChild(ListTreeNode child) {
		// The parent link is cleared only when the child was in this list, so removing a node held
		// elsewhere leaves its parent link alone.
		if (children.remove(child)) {
			child.parent = null;
		}
	}

	public final void removeAllChildren() {
		for (int i = children.size() - 1; i >= 0; i--) {
			removeChild(getChildAt(i));
		}
	}

	public final void setChildren(List newChildren) {
		removeAllChildren();
		for (int i = 0; i < newChildren.size(); i++) {
			addChild((ListTreeNode) newChildren.get(i));
		}
	}

	/** Path from the root down to this node. */
	public final TreePath getPath() {
		return parent == null ? new TreePath(this) : parent.getPath().pathByAddingChild(this);
	}

	public final TreePath getTreePath() {
		return getPath();
	}
}
