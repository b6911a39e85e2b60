/*
 * Finds the SyncSession that owns a block node's item, and the side styles of the pane that item
 * belongs to.
 */
package nortania;

public final class PairUtils {
    public static SyncSession getPair(final LinkedNode node) {
        // The node must be a BlockNode. A node without an item has no session, and getSideStyles
        // then returns null.
        if (((BlockNode)node).item != null) {
            return (SyncSession) ((BlockNode)node).item.owner;
        }
        return null;
    }
    
    public static SideDiffStylesBase getSideStyles(final LinkedNode node) {
        SyncSession session;
        if ((session = getPair(node)) == null) {
            return null;
        }
        // The left pane is used only when the item is the session's left sink; any other item gets
        // the right pane.
        return (SideDiffStylesBase)((session.getLeftSink() == ((BlockNode)node).item) ? session.getLeftPane() : session.getRightPane()).session;
    }
}
