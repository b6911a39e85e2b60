package nortania;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Directory node of a directory comparison: a pair of directories with its compared files and
 * subdirectories, and a status summarizing them.
 */
public final class DirectoryNode extends FilePair {
    /**
     * The same path as the one passed to the superclass.
     */
    public final NormalizedPath side;
    public List files = new ArrayList();
    public List subdirs = new ArrayList();
    public DiffStatus status = DiffStatus.EQUAL;

    public static DirectoryNode create(FileLocator left, FileLocator right) {
        // Only the root has no parent and the ROOT path.
        return new DirectoryNode(left, right, null, NormalizedPath.ROOT);
    }

    public static DirectoryNode createChild(NormalizedPath path, DirectoryNode parent) {
        // A child takes its directories from the parent together with the given path.
        Checks.checkNotNull(parent);
        return new DirectoryNode(parent, path);
    }

    private DirectoryNode(FileLocator left, FileLocator right, DirectoryNode parent, NormalizedPath path) {
        super(left, right, parent, path);
        this.side = path;
    }

    private DirectoryNode(DirectoryNode parent, NormalizedPath path) {
        super(parent, path);
        this.side = path;
    }

    /**
     * The left directory, or null when there is no directory on the left.
     */
    public final File getLeftDir() {
        File dir = getLeftFile();
        // A missing side or a plain file both give null.
        return dir.isDirectory() ? dir : null;
    }

    public final File getRightDir() {
        File dir = getRightFile();
        return dir.isDirectory() ? dir : null;
    }

    public final List getFiles() {
        return files;
    }

    public final void setFiles(List files) {
        Checks.checkNotNull(files);
        this.files = files;
    }

    public final List getSubdirs() {
        return subdirs;
    }

    public final void setSubdirs(List subdirs) {
        Checks.checkNotNull(subdirs);
        this.subdirs = subdirs;
    }

    /**
     * Recomputes the status of all subdirectories (bottom-up) and then of this node.
     */
    public final void refreshAll() {
        // Children come first, so computeStatus reads fresh subdirectory statuses.
        for (Iterator it = subdirs.iterator(); it.hasNext();) {
            ((DirectoryNode) it.next()).refreshAll();
        }
        status = computeStatus();
    }

    /**
     * Recomputes the status of this node and of its ancestors, after a file below has changed.
     */
    public final synchronized void refreshStatus() {
        status = computeStatus();
        if (parent != null) {
            parent.refreshStatus();
        }
    }

    private DiffStatus computeStatus() {
        boolean left = getLeftDir() != null;
        boolean right = getRightDir() != null;
        // One-sided directories win over content; with both sides missing the checks go on to the
        // files.
        if (left && !right) {
            return DiffStatus.ONLY_LEFT;
        }
        if (right && !left) {
            return DiffStatus.ONLY_RIGHT;
        }
        // Files come before subdirectories, so a changed file here gives MODIFIED even if a
        // subdirectory also differs.
        for (Iterator it = files.iterator(); it.hasNext();) {
            FileCompareItem item = (FileCompareItem) it.next();
            // A file without a result counts as equal.
            if (item.result != null && item.result.category != DiffStatus.EQUAL) {
                return DiffStatus.MODIFIED;
            }
        }
        for (Iterator it = subdirs.iterator(); it.hasNext();) {
            // Reads the stored status of each subdirectory without recomputing it.
            if (((DirectoryNode) it.next()).status != DiffStatus.EQUAL) {
                return DiffStatus.INHERITED_MODIFIED;
            }
        }
        return DiffStatus.EQUAL;
    }
}
