package nortania;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Batch of synchronize operations: for each item the source file (resolver's left) is copied over
 * the target file (resolver's right), or the target is removed when the source is missing.
 * Directory nodes create or remove the (empty) target directory.
 */
public final class FileOperationBatch {
    private final List items;
    private final FileResolver resolver;
    private final boolean pruneEmptyDirs;
    private final NotificationBatch notifications;
    private final FileLockRegistry locks;

    public FileOperationBatch(List items, FileResolver resolver, boolean pruneEmptyDirs,
                              NotificationBatch notifications, FileLockRegistry locks) {
        Checks.checkNotNull(items);
        Checks.checkNotNull(resolver);
        Checks.checkNotNull(notifications);
        Checks.checkNotNull(locks);
        // Copied, so later changes to the caller's list do not affect a running batch.
        this.items = new ArrayList(items);
        this.resolver = resolver;
        this.pruneEmptyDirs = pruneEmptyDirs;
        this.notifications = notifications;
        this.locks = locks;
    }

    public final void execute(long timestamp, ProgressSink progress, CancelFlag cancelFlag)
            throws IOException, TaskCancelledException {
        List removedDirs = new ArrayList();
        notifications.beginBatch();
        try {
            for (int i = 0; i < items.size(); i++) {
                // Checked before each item. A cancel leaves earlier items done and later ones
                // untouched, and endBatch still runs.
                cancelFlag.checkCancelled();
                // The fraction never reaches 1: with 4 items it goes 0, 0.25, 0.5, 0.75.
                progress.accept((double) i / (double) items.size());
                Object object = items.get(i);
                if (object instanceof FileCompareItem) {
                    FileCompareItem item = (FileCompareItem) object;
                    File source = resolver.getLeftFile(item);
                    File target = resolver.getRightFile(item);
                    progress.display(target.getPath());
                    // The lock covers both the file change and the re-compare. The notification is
                    // sent only after unlocking.
                    locks.lock(item);
                    try {
                        // With pruning on, parent directories left empty by a delete are removed,
                        // stopping at the comparison root.
                        transfer(source, target, pruneEmptyDirs ? rootOf(item, resolver) : null);
                        item.compare(progress, DirectoryComparator.bufferPool);
                        item.invalidateParent();
                    } finally {
                        locks.unlock(item);
                    }
                    notifications.notifyChange(item, true);
                } else {
                    DirectoryNode dir = (DirectoryNode) object;
                    File source = resolver.getLeftFile(dir);
                    File target = resolver.getRightFile(dir);
                    if (source.isDirectory()) {
                        FileUtil.ensureDirectory(target);
                    } else {
                        // Deferred until every item has run, because the files still inside are
                        // deleted by their own items.
                        removedDirs.add(0, target);
                    }
                }
            }
            // Deepest directories come last in the tree order, so they are removed first here.
            for (Iterator it = removedDirs.iterator(); it.hasNext();) {
                File dir = (File) it.next();
                String[] children = dir.list();
                // Only empty directories are deleted. A non-empty or unlistable one is left
                // without error, but an empty one that cannot be deleted fails the batch.
                if (children != null && children.length == 0 && !dir.delete()) {
                    throw new IOException("Could not delete directory '" + dir.getAbsolutePath() + "'.");
                }
            }
        } finally {
            notifications.endBatch();
        }
    }

    /**
     * The target-side root directory of the comparison the item belongs to.
     */
    static File rootOf(FilePair item, FileResolver resolver) {
        // Follows parent links up to the top node.
        FilePair root = item;
        while (root.parent != null) {
            root = root.parent;
        }
        return resolver.getRightFile(root);
    }

    /**
     * Copies source over target (keeping its modification time), or deletes target when source is
     * not a file. With a root given, target directories left empty are removed up to the root.
     */
    static void transfer(File source, File target, File root) throws IOException {
        if (source.isFile()) {
            // The parent is created first, so copying into a new subdirectory works.
            FileUtil.ensureDirectory(target.getParentFile());
            FileUtil.copyFile(source, target);
            // Set after the copy, so the copy's own write does not overwrite the time.
            target.setLastModified(source.lastModified());
        } else {
            remove(target, root);
        }
    }

    static void remove(File target, File root) throws IOException {
        // A target that does not exist is not an error.
        if (target.exists() && !target.delete()) {
            throw new IOException("Could not delete '" + target.getAbsolutePath() + "'.");
        }
        if (root == null) {
            return;
        }
        File dir = target.getParentFile();
        // The root itself is never deleted. The loop also stops at the first directory that is not
        // empty, cannot be listed or cannot be deleted.
        while (dir != null && !dir.equals(root)) {
            String[] children = dir.list();
            if (children == null || children.length > 0 || !dir.delete()) {
                break;
            }
            dir = dir.getParentFile();
        }
    }
}
