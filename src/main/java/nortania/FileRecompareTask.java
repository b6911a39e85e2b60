/*
 * Compares a single file again inside an existing directory comparison and reports the change. run
 * looks up the node for the resolved path under the comparison root, and returns without doing
 * anything if there is no root or no such node. The comparison runs while the node is held in the
 * lock registry, and then the parent is invalidated.
 */
package nortania;

import java.io.IOException;

public final class FileRecompareTask implements Runnable {
    private final ResolvedPath path;
    private final Dialogs dialogs;
    private final DirectoryComparison comparison;
    private final FileLockRegistry locks;
    private final NotificationBatch notifications;

    public FileRecompareTask(
                  ResolvedPath path, DirectoryComparison comparison,
                  FileLockRegistry locks, NotificationBatch notifications,
                  Dialogs dialogs) {
        Checks.checkNotNull(path);
        Checks.checkNotNull(comparison);
        Checks.checkNotNull(locks);
        Checks.checkNotNull(notifications);
        Checks.checkNotNull(dialogs);
        this.path = path;
        this.comparison = comparison;
        this.locks = locks;
        this.notifications = notifications;
        this.dialogs = dialogs;
    }

    public void run() {
        DirectoryNode root = comparison.getRoot();
        if (root == null) {
            return;
        }
        FileCompareItem nodeToCompare =
                TreeLookup.findFile(root, path);
        if (nodeToCompare == null) {
            return;
        }
        // The inner finally releases the lock even when compare throws, before the outer catch
        // shows the I/O error through the dialogs.
        try {
            locks.lock(nodeToCompare);
            try {
                nodeToCompare.compare(new NullProgressSink(), DirectoryComparator.bufferPool);
                nodeToCompare.invalidateParent();
            } finally {
                locks.unlock(nodeToCompare);
            }
        } catch (IOException e) {
            ErrorHandler.showIoError(e, this.dialogs);
        } finally {
            nodeToCompare.resetResult();
            notifications.notifyChange(nodeToCompare, true);
        }
    }
}
