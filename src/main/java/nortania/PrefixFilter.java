/*
 * Accepts relative paths that begin with a fixed prefix, compared case-sensitively.
 */
package nortania;

public final class PrefixFilter implements NameFilter {
  public PrefixFilter(String prefix) {
    Checks.checkNotNull(prefix);
    this.prefix = prefix;
  }

  @Override
  public boolean accepts(String relPath) {
    return relPath.startsWith(prefix);
  }

  private final String prefix;
}
