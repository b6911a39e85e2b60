/*
 * Takes a snapshot of the windows at construction, so later opening or closing is not seen. Both
 * queries scan that snapshot in order and return new lists.
 */
package nortania;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Top-level windows with their child windows, read from the open windows.
 */
public final class WindowTree {
	private final List windows;

	public WindowTree(java.util.Collection windows) {
		this.windows = new ArrayList(windows);
	}

	public List getNodes() {
		List nodes = new ArrayList();
		for (Iterator it = windows.iterator(); it.hasNext();) {
			Object window = it.next();
			if (window instanceof WindowNode) {
				nodes.add(window);
			}
		}
		return nodes;
	}

	public List getChildren(WindowNode node) {
		List children = new ArrayList();
		for (Iterator it = windows.iterator(); it.hasNext();) {
			Object window = it.next();
			// Matched by identity: a child belongs only to the exact node object it reports as its
			// parent.
			if (window instanceof ChildWindow && ((ChildWindow) window).getParentNode() == node) {
				children.add(window);
			}
		}
		return children;
	}
}
