/*
 * Matches files by name against Pattern objects built from a filter string, after case
 * normalization with FileUtil.normalizeCase. The string is split on the platform path separator.
 * Two filters are equal when their normalized pattern strings are equal, whatever their names.
 */
package nortania;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

public class PathFilter implements DiffSettingsSource {
  private final String name;
  private final List filters = new LinkedList();
  public final String pattern;

  /**
   * StringTokenizer skips empty tokens, so with ':' as the separator, "a::b" gives two patterns,
   * "a" and "b".
   */
  public PathFilter(String name, String filter) {
    String filter2 = FileUtil.normalizeCase(filter);
    this.name = name;
    this.pattern = filter2;
    // tokenize reads this.pattern, so pattern must be assigned before this call.
    StringTokenizer st = tokenize();
    while (st.hasMoreTokens()) {
      String token = st.nextToken();
      this.filters.add(new Pattern(token));
    }
  }

  public final String getName() {
    return name;
  }
  
  public final String getPattern() {
    return pattern;
  }

  /**
   * Tests only the file's name, not its path; returns true on the first pattern that matches, and
   * false when the filter has no patterns.
   */
  public final boolean accepts(File file) {
    String name = FileUtil.normalizeCase(file.getName());
    for (Iterator i = filters.iterator(); i.hasNext(); ) {
      Pattern filter = (Pattern)i.next();
      if (filter.matches(name)) return true;
    }
    
    return false;
  }

  public final String toString() {
    return name;
  }

  public final boolean equals(Object obj) {
    if (!(obj instanceof PathFilter)) return false;
    PathFilter fp = (PathFilter)obj;
    return fp.pattern.equals(this.pattern);
  }
  
  public final int hashCode() {
    if (pattern != null) return pattern.hashCode();
    return 0;
  }
  
  public final StringTokenizer tokenize() {
    return new StringTokenizer(this.pattern, File.pathSeparator);
  }
}
