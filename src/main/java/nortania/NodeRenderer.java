package nortania;

import javax.swing.Icon;

/**
 * A tree cell renderer that displays information about the nodes
 * of directories in a {@link DirectoryNode}.
 */
public final class NodeRenderer extends SyncTreeCellRenderer {
    final private FileNodeLabeler nodeRenderer;

    /**
     * Creates a new file node renderer that uses <code>nodeRenderer</code> to
     * display the node contents.
     * @param nodeRenderer the labeler providing icons and labels of the nodes
     */
    public NodeRenderer(FileNodeLabeler nodeRenderer) {
        super();
        Checks.checkNotNull(nodeRenderer);
        this.nodeRenderer = nodeRenderer;
    }

    /**
     * @see nortania.SyncTreeCellRenderer#iconFor(Object, boolean, boolean)
     */
    public Icon iconFor(Object value, boolean selected, boolean expanded) {
        final DirectoryNode fileNode = unwrap(value);
        // Anything unwrap cannot resolve gets no icon.
        return fileNode == null ? null : nodeRenderer.getIconFor(fileNode, selected, expanded);
    }

    /**
     * {@inheritDoc}
     */
    public String textFor(Object value) {
        final DirectoryNode fileNode = unwrap(value);
        return fileNode == null ? "Unknown node" : nodeRenderer.getLabel(fileNode);
    }

    /**
     * Unwraps <code>value</code> if it is a {@link LinkNode}.
     * @param value the link to unwrap
     * @return the unwrapped file node
     */
    private static DirectoryNode unwrap(Object value) {
        // Anything but a LinkNode, null included, maps to null. textFor then shows "Unknown node"
        // and iconFor returns no icon.
        return value instanceof LinkNode ? ((LinkNode) value).node : null;
    }
}
