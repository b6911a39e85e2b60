/*
 * Applies a list of synchronization results on a background processor, one file pair at a time.
 * schedule copies the list; its task checks for cancellation, reports progress, synchronizes each
 * pair and posts a change notification, all inside one notification batch. synchronize takes
 * source and target from the direction, copies or removes under the pair's lock, then compares the
 * pair again and invalidates its parent. The checkpoint date is taken when the run starts and
 * stored only when the loop completes, so a cancelled or failed run leaves it unchanged.
 */
package nortania;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Runs a checkpoint synchronization in the background: each selected ComparisonResult is applied
 * in its direction (copy for add/modify, delete for remove), and the pair is compared again.
 */
public final class DirectorySynchronizer {

    public static void schedule(List results, final FileLockRegistry locks, final NotificationBatch notifications,
                                ProcessorRunner executor, final boolean pruneEmptyDirs, final CheckPointRecord checkPoint,
                                final Dialogs dialogs) {
        // Copied so that later changes to the caller's list do not alter this run.
        final List work = new ArrayList(results);
        executor.accept(new Processor() {
            public final void process(ProgressSink progress, Acceptor cancelHandler) throws TaskCancelledException {
                CancelFlag cancelFlag = new CancelFlag(cancelHandler);
                cancelFlag.setActive(true);
                // Taken before any file is touched, so the stored checkpoint does not postdate the
                // changes this run makes.
                Date now = new Date();
                notifications.beginBatch();
                try {
                    for (int i = 0; i < work.size(); i++) {
                        cancelFlag.checkCancelled();
                        // Fraction done before this item, e.g. item 2 of 4 reports 0.5, so the
                        // value stays below 1 inside the loop.
                        progress.accept((double) i / (double) work.size());
                        ComparisonResult result = (ComparisonResult) work.get(i);
                        synchronize(result, locks, pruneEmptyDirs, progress);
                        notifications.notifyChange(result.node, true);
                    }
                    // The run is complete, so the current date becomes the profile's checkpoint.
                    if (checkPoint != null) {
                        checkPoint.checkPoint = now;
                    }
                } catch (IOException ex) {
                    // An IOException stops the remaining items and skips the checkpoint; the error
                    // is shown through the dialogs.
                    ErrorHandler.showIoError(ex, dialogs);
                } finally {
                    // Runs on success, failure and cancellation alike, so the batch is always
                    // ended and the cancel flag cleared.
                    notifications.endBatch();
                    cancelFlag.setActive(false);
                }
            }
        });
    }

    private static void synchronize(ComparisonResult result, FileLockRegistry locks, boolean pruneEmptyDirs,
                                    ProgressSink progress) throws IOException {
        // Conflicts touch no file and are not compared again, though schedule still sends a change
        // notification for them.
        if (result.kind == SyncDirection.CONFLICT) {
            return;
        }
        final FileCompareItem item = result.node;
        final boolean toRight = result.kind == SyncDirection.TO_RIGHT;
        // For any direction other than TO_RIGHT the sides are swapped, so below and in rootOf
        // "left" means the source and "right" the target.
        FileResolver resolver = new FileResolver() {
            public File getLeftFile(FilePair pair) {
                return toRight ? pair.getLeftFile() : pair.getRightFile();
            }

            public File getRightFile(FilePair pair) {
                return toRight ? pair.getRightFile() : pair.getLeftFile();
            }
        };
        File source = resolver.getLeftFile(item);
        File target = resolver.getRightFile(item);
        progress.display(target.getPath());
        locks.lock(item);
        try {
            if (result.target == ChangeType.REMOVE) {
                // The file was removed on the other side: remove it on the target side.
                FileOperationBatch.remove(target, pruneEmptyDirs ? FileOperationBatch.rootOf(item, resolver) : null);
            } else {
                // Any change type other than REMOVE copies the source file onto the target.
                FileOperationBatch.transfer(source, target, null);
            }
            // Compared again while the pair is still locked, so its new result is in place before
            // the lock is released.
            item.compare(progress, DirectoryComparator.bufferPool);
            item.invalidateParent();
        } finally {
            // Released in finally, so a failed copy or delete does not leave the pair locked.
            locks.unlock(item);
        }
    }
}
