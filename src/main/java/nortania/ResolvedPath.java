package nortania;

/** Path to a file or directory, always starting with a slash.
 */
public final class ResolvedPath extends FilePath {

	/**
	 * Adds the leading slash required by the private constructor.
	 */
	private static ResolvedPath of(String path) {
		return new ResolvedPath(PathUtils.ensureLeadingSlash(path));
	}

    /**
     * Resolves the given relative path against the given directory.
     */
	public static ResolvedPath resolve(NormalizedPath directory, String path) {
		// Exactly one slash joins the parts: "/d" and "/x" give "/d/x".
		String resolvedPath = PathUtils.ensureTrailingSlash(((FilePath) directory).path) + PathUtils.stripLeadingSlash(path);
		ResolvedPath resolved = ResolvedPath.of(resolvedPath);
		return resolved;
	}

	/** @param path Path that already starts with the separator char. */
	private ResolvedPath(String path) {
		super(path);
	}

}
