package nortania;

public final class PathUtils {

	/**
	 * Adds a slash only when one is missing, so "/a" and "a" both give "/a".
	 */
	public static String ensureLeadingSlash(String path) {
		if (path.startsWith("/")) { //$NON-NLS-1$
			return path;
		}
		return '/' + path;
	}

	public static String stripLeadingSlash(String path) {
		if (path.startsWith("/")) { //$NON-NLS-1$
			return path.substring(1);
		}
		return path;
	}

	public static String ensureTrailingSlash(String directory) {
		if (directory.endsWith("/")) { //$NON-NLS-1$
			return directory;
		}
        return new StringBuffer().append(directory).append('/').toString();
	}

	/**
	 * A lone "/" is kept, so the root never becomes an empty string.
	 */
	public static String stripTrailingSlash(String path) {
		if (!path.endsWith("/")) {
			return path;
		}
		if (path.length() == 1) {
			return path;
		}
		return path.substring(0, path.length() - 1);
	}

	/** Returns the given path without its leading character for display,
	 * or "." if the path is shorter than two characters.
	 */
	public static String displayName(FilePath path) {
		String absolutePath = path.path;
		if (absolutePath.length() < 2) {
			return "."; //$NON-NLS-1$ 
		}
		return absolutePath.substring(1);
	}

	private PathUtils() {}

}
