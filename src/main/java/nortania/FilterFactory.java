/*
 * Turns a non-null pattern into a lower-cased name filter: a PrefixFilter when it has no * or ?,
 * otherwise a wildcard Pattern.
 */
package nortania;

public final class FilterFactory {
  public static NameFilter createNameFilter(String pattern) {
    Checks.checkNotNull((Object) pattern);
    pattern = pattern.toLowerCase();
    if (!StringUtils.containsChar(pattern, '*') && !StringUtils.containsChar(pattern, '?')) {
      return new PrefixFilter(pattern);
    }
    if (pattern.endsWith("*") || pattern.endsWith("?")) {
      return new Pattern(pattern);
    }
    // A trailing * is added when the pattern ends in neither wildcard, e.g. "a*b" becomes "a*b*".
    return new Pattern(pattern + "*");
  }
}
