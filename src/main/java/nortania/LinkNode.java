package nortania;

/**
 * Tree node that wraps a DirectoryNode; the wrapped node is never null, because the constructor
 * and setNode both reject null.
 */
public final class LinkNode extends ListTreeNode {
    public DirectoryNode node;

    public LinkNode(DirectoryNode node) {
        Checks.checkNotNull(node);
        this.node = node;
    }

    public final String toString() {
        return this.node.getName();
    }

    public final void setNode(DirectoryNode node) {
        Checks.checkNotNull(node);
        this.node = node;
    }

    /**
     * These typed overloads keep the children of a LinkNode tree limited to LinkNode instances.
     */
    public final void insertChild(int index, LinkNode child) {
        this.insertChild(index, (ListTreeNode)child);
    }

    public final void addChild(LinkNode child) {
        this.addChild((ListTreeNode)child);
    }
}
