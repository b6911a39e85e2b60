/*
 * Computes change counts for the file pairs of a comparison on a daemon background thread. Each
 * call to startComparison starts a new thread and interrupts the one before. The tree is flattened
 * before the thread starts. Each pair that is neither unchanged nor binary is locked, built,
 * unlocked and then reported to the notification batch.
 */
package nortania;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

/**
 * Background loader that computes the change counts (change overview) of every compared file
 * pair of a new comparison; a newer comparison stops the older one.
 */
public final class ChangeOverviewLoader {
    /**
     * May be null; items are then built without locking.
     */
    private final FileLockRegistry locks;
    private final NotificationBatch notifications;
    private final SettingsHolder settings;
    private Thread thread;

    public ChangeOverviewLoader(FileLockRegistry locks, NotificationBatch notifications, SettingsHolder settings) {
        this.locks = locks;
        this.notifications = notifications;
        this.settings = settings;
    }

    /**
     * Synchronized so that two overlapping calls cannot both replace the thread field and leave an
     * earlier thread running without an interrupt.
     */
    public final synchronized void startComparison(DirectoryNode root, final boolean checkContent) {
        if (thread != null) {
            // Interrupting only sets the flag. The old thread finishes its current item and stops
            // at its next loop check.
            thread.interrupt();
        }
        // Flattened on the caller's thread, so the worker walks a list fixed at the start of the
        // call.
        final List items = TreeFlattener.flatten(root);
        thread = new Thread("Change overview") {
            public void run() {
                for (Iterator it = items.iterator(); it.hasNext() && !isInterrupted();) {
                    FileCompareItem item = (FileCompareItem) it.next();
                    // Skipped pairs get no notification.
                    if (item.result == FileComparison.UNCHANGED || item.getCombinedDigest() == ContentType.BINARY) {
                        continue;
                    }
                    if (locks != null) {
                        locks.lock(item);
                    }
                    try {
                        new ChangesBuilder(item).buildChanges(checkContent);
                    } catch (IOException e) {
                        // the item keeps no change counts
                    } finally {
                        // The finally block unlocks the item even when building throws an
                        // unchecked exception.
                        if (locks != null) {
                            locks.unlock(item);
                        }
                    }
                    notifications.notifyChange(item, false);
                }
            }
        };
        // As a daemon, the thread does not keep the JVM alive at exit.
        thread.setDaemon(true);
        thread.start();
    }
}
