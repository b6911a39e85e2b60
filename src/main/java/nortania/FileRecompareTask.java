package nortania;

import java.io.IOException;

public final class FileRecompareTask implements Runnable {
    private final ResolvedPath path;
    private final Dialogs handler;
    private final DirectoryComparison model;
    private final FileLockRegistry filter;
    private final NotificationBatch index;

    public FileRecompareTask(
                  ResolvedPath path, DirectoryComparison db,
                  FileLockRegistry filter, NotificationBatch index,
                  Dialogs handler) {
        Checks.checkNotNull(path);
        Checks.checkNotNull(db);
        Checks.checkNotNull(filter);
        Checks.checkNotNull(index);
        Checks.checkNotNull(handler);
        this.path = path;
        this.model = db;
        this.filter = filter;
        this.index = index;
        this.handler = handler;
    }

    public void run() {
        DirectoryNode root = model.getRoot();
        if (root == null) {
            return;
        }
        FileCompareItem nodeToCompare =
                TreeLookup.findFile(root, path);
        if (nodeToCompare == null) {
            return;
        }
        try {
            filter.lock(nodeToCompare);
            try {
                nodeToCompare.compare(new NullProgressSink(), DirectoryComparator.bufferPool);
                nodeToCompare.invalidateParent();
            } finally {
                filter.unlock(nodeToCompare);
            }
        } catch (IOException e) {
            ErrorHandler.showIoError(e, this.handler);
        } finally {
            nodeToCompare.resetResult();
            index.notifyChange(nodeToCompare, true);
        }
    }
}
