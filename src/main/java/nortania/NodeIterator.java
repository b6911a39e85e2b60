/*
 * Walks a list tree breadth-first: a queue starts with the root, and each next() takes the head
 * and appends its children, so nodes come out level by level.
 */
package nortania;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Simple iterator for a list tree.
 */
public final class NodeIterator implements Iterator {
    private final List pending = new ArrayList();

    public NodeIterator(final ListTreeNode root) {
        Checks.checkNotNull(root);
        pending.add(root);
    }

    public boolean hasNext() {
        return pending.size() > 0;
    }

    private ListTreeNode popNext() {
        final ListTreeNode e = (ListTreeNode) pending.remove(0);
        pending.addAll(e.getChildList());
        return e;
    }

    public void remove() {
        throw new UnsupportedOperationException();
    }

    /**
     * Calling next() after hasNext() returns false throws IndexOutOfBoundsException from the list.
     */
    public Object next() {
        return popNext();
    }
}
