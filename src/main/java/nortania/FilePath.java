package nortania;

/**
 * Path of a compared file or directory relative to the compared roots, always starting with "/".
 */
public abstract class FilePath {
    public final String path;

    protected FilePath(String path) {
        Checks.checkNotNull(path);
        this.path = path;
    }

    /**
     * The last segment of the path; the root gives "".
     */
    public final String getName() {
        // Everything after the last slash: "/a/b" gives "b", and "/" gives "".
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * The directory containing this path, or null for the root.
     */
    public final NormalizedPath getParent() {
        // Only "/" (or anything shorter) has no parent.
        if (path.length() < 2) {
            return null;
        }
        // Cuts at the last slash, so "/a/b" gives "/a".
        return NormalizedPath.isValidPath(path.substring(0, path.lastIndexOf('/')));
    }

    public final boolean equals(Object other) {
        // The concrete class must match, so two subclasses holding the same path are never equal.
        return other != null && other.getClass() == getClass() && path.equals(((FilePath) other).path);
    }

    public final int hashCode() {
        return path.hashCode();
    }

    public final String toString() {
        return path;
    }
}
