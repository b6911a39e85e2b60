/*
 * Root-relative path built only through resolve, which joins a base path and a sub path; the
 * private constructor strips any trailing slash from the joined text.
 */
package nortania;

/**
* An absolute path.
*  Always prefixed with "/" to denote relative to the root.
*/
public final class NormalizedPath extends FilePath {
  public static final NormalizedPath ROOT = new NormalizedPath("/");

  public static NormalizedPath isValidPath(final String pathText) {
    return resolve(ROOT, pathText);
  }

  public static NormalizedPath resolve(final NormalizedPath basePath, final String subPathText) {
    final String subPath = PathUtils.stripLeadingSlash(PathUtils.stripTrailingSlash(subPathText));
    // A sub path that is "." after its slashes are trimmed resolves to the base path object
    // itself, without creating a new one.
    if (CompareUtil.equalsNullSafe(subPath, "."))
      return basePath;
    final String fullPath = new StringBuffer().append(PathUtils.ensureTrailingSlash(basePath.path))
        .append(subPath).toString();
    return new NormalizedPath(fullPath);
  }

  private NormalizedPath(final String path) {
    super(PathUtils.stripTrailingSlash(path));
  }
}
