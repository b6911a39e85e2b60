package nortania;

import java.io.File;

/**
 * A comparison node pairs up two file system entries (i.e. files or folders)
 * for comparison, both coming from the 'left' and 'right' side of a
 * comparison. The two corresponding files or folders are identified by a
 * path which the left and right locators resolve to the actual file system
 * entries.
 */
public class FilePair implements Labeled {
    private final FileLocator  leftLocator;
    private final FileLocator  rightLocator;
    public final DirectoryNode parent;
    public final FilePath path;

    /**
     * Casts the parent to FilePair to inherit its locators, so the parent must itself be a
     * FilePair or this throws ClassCastException; a null parent fails here too.
     */
    public FilePair(final DirectoryNode parent, final FilePath path) {
        this(((FilePair)parent).leftLocator, ((FilePair)parent).rightLocator,
                parent, path);
    }

    public FilePair(final FileLocator leftLocator,
                    final FileLocator rightLocator,
                    final DirectoryNode parent,
                    final FilePath path) {
        Checks.checkNotNull(leftLocator);
        Checks.checkNotNull(rightLocator);
        Checks.checkNotNull(path);
        this.leftLocator = leftLocator;
        this.rightLocator = rightLocator;
        // Parent is not checked and may be null, unlike the locators and the path.
        this.parent = parent;
        this.path = path;
    }

    public final String getName() {
        return path.getName();
    }

    public final String getLabel() {
        return path.getName();
    }

    /**
     * Resolves on every call, so the result follows any change in what the locator maps the path
     * to.
     */
    public final File getLeftFile() {
        return leftLocator.resolve(path);
    }

    public final File getRightFile() {
        return rightLocator.resolve(path);
    }

    public final Object getValue() {
        return parent;
    }
}
