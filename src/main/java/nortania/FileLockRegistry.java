package nortania;

import java.io.File;
import java.util.Map;

/**
 * Registry for file locks.
 * Each {@link FileCompareItem} locks both of its files, so that only one
 * item at a time accesses a file.
 */
public final class FileLockRegistry {
    private final Map locks = new Maps(EqualityTest.EQUALS);

    /**
     * Attempts to acquire the locks, fails if one of the files is already
     * locked.
     */
    public synchronized boolean tryLock(final FileCompareItem item) {
        if (isLocked(item.getLeftFile()) || isLocked(item.getRightFile())) {
            return false;
        } else {
            lock(item);
            return true;
        }
    }

    /**
     * Attempts to acquire the locks, blocks until both files are available.
     */
    public synchronized void lock(final FileCompareItem item) {
        // Waits until neither file is locked, then takes both together, so an item never holds one
        // file while waiting for the other.
        while (isLocked(item.getLeftFile()) || isLocked(item.getRightFile())) {
            try {
                // An interrupt does not end the wait; the loop rechecks and waits again.
                wait();
            } catch (InterruptedException e) {
            }
        }
        addLock(item.getLeftFile());
        addLock(item.getRightFile());
    }

    /**
     * Releases the lock on the files.
     * As long as an item managing the files holds the lock, no other items
     * can obtain the same lock.
     */
    public synchronized void unlock(final FileCompareItem item) {
        // The finally block releases the second file even when removing the first throws.
        try {
            removeLock(item.getLeftFile());
        } finally {
            removeLock(item.getRightFile());
        }
    }

    private void removeLock(final File file) {
        final FileHolder key = (FileHolder) locks.get(file);
        // Unlocking a file that is not locked throws. notifyAll wakes the threads blocked in lock.
        Checks.checkNotNull(key);
        locks.remove(file);
        notifyAll();
    }

    private void addLock(final File file) {
        locks.put(file, new FileHolder(file));
    }

    private boolean isLocked(final File file) {
        return locks.containsKey(file);
    }
}
