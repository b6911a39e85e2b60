/*
 * Implements the NodeTree callbacks over LinkNode wrappers of DirectoryNode keys. Each parent's
 * children come from the ChildLookup passed in. Keys are cast to DirectoryNode and nodes to
 * LinkNode, so only those types may be passed.
 */
package nortania;

import java.util.List;

final public class NodeListAdapter implements NodeTree {
    final private ChildLookup lookup;

    public NodeListAdapter(final ChildLookup lookup) {
        Checks.checkNotNull(lookup);
        this.lookup = lookup;
    }

    @Override
    public final ListTreeNode nodeFor(final Object key) {
        return wrapKey((DirectoryNode) key);
    }

    @Override
    public final int indexOfValue(final ListTreeNode node, final Object key) {
        return findChildIndex(node, (DirectoryNode) key);
    }

    @Override
    public final boolean containsValue(final ListTreeNode node, final Object key) {
        return addKey(node, (DirectoryNode) key);
    }

    @Override
    public final void attach(final ListTreeNode parent, final ListTreeNode node) {
        // TreeDiffer attaches an old child that has no current value: it leaves its parent.
        ((LinkNode) parent).removeChild((LinkNode) node);
    }

    @Override
    public final void insertChild(final ListTreeNode parent, final int index, final ListTreeNode node) {
        ((LinkNode) parent).insertChild(index, (LinkNode) node);
    }

    @Override
    public final List children(final ListTreeNode parent) {
        final DirectoryNode folder = ((LinkNode) parent).node;
        return this.lookup.childrenOf(folder);
    }

    private static ListTreeNode wrapKey(final DirectoryNode folder) {
        return new LinkNode(folder);
    }

    /**
     * Rebinds the wrapper to the new key and always reports true.
     */
    private static boolean addKey(final ListTreeNode parent, final DirectoryNode key) {
        ((LinkNode) parent).setNode(key);
        return true;
    }

    /**
     * Returns the null-safe comparison of the parent's directory name with the key's name.
     */
    private static int findChildIndex(final ListTreeNode parent, final DirectoryNode key) {
        return CompareUtil.compareNullSafe(((LinkNode) parent).node.getName(), key.getName());
    }

}
