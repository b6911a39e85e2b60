/*
 * Describes one compared file pair in the directory compare preview and builds its line comparison
 * on request. getComparison locks the item when a lock registry is given, reads both sides with
 * their chosen encodings, and unlocks even if that fails. As a report entry it is always an
 * expanded file, never a directory, and has matches whenever its result is not UNCHANGED.
 */
package nortania;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Key of one compared file pair in the directory compare preview: the item with the encodings its
 * files are read with. It loads the file comparison while holding the item's file locks.
 */
public final class ReportKey implements Report, ComparisonSource, PreviewSource {
    public final FileCompareItem item;
    private final NamedKey leftEncoding;
    private final NamedKey rightEncoding;
    private final FileLockRegistry locks;
    private final Dialogs dialogs;

    public ReportKey(FileCompareItem item, NamedKey leftEncoding, NamedKey rightEncoding,
                     FileLockRegistry locks, Dialogs dialogs) {
        Checks.checkNotNull(item);
        Checks.checkNotNull(dialogs);
        this.item = item;
        // A null encoding becomes an empty key, so getComparison can read value without a null
        // check; the same applies to the right side.
        this.leftEncoding = leftEncoding != null ? leftEncoding : NamedKey.empty();
        this.rightEncoding = rightEncoding != null ? rightEncoding : NamedKey.empty();
        this.locks = locks;
        this.dialogs = dialogs;
    }

    public final FilePairLines getComparison() {
        // Locking is optional: with a null registry the files are read without any lock.
        if (locks != null) {
            locks.lock(item);
        }
        try {
            return new FilePairLines(new CharsetReaderFactory(leftEncoding.value),
                    new CharsetReaderFactory(rightEncoding.value),
                    sourceOf(item.getLeftFile()), sourceOf(item.getRightFile()), dialogs);
        } finally {
            // The lock is held only while FilePairLines is built. It is released in finally, so a
            // failing read does not leave the item locked.
            if (locks != null) {
                locks.unlock(item);
            }
        }
    }

    /**
     * A side that is not a regular file has no source.
     */
    private static FileSource sourceOf(final File file) {
        // A missing file or a directory gives a null source, which is passed on to FilePairLines
        // as it is.
        if (!file.isFile()) {
            return null;
        }
        return new FileSource() {
            public InputStream open() throws IOException {
                // Each open call returns a new stream, and the caller of open must close it.
                return new FileInputStream(file);
            }

            public String toString() {
                return file.getPath();
            }
        };
    }

    public final FilePath getPath() {
        return item.path;
    }

    public final boolean isDirectory() {
        return false;
    }

    public final boolean isExpanded() {
        return true;
    }

    public final boolean hasMatches() {
        // For example, any result other than UNCHANGED counts as a match, so changed pairs report
        // true.
        return item.result != FileComparison.UNCHANGED;
    }

    public final String toString() {
        return item.path.path;
    }
}
