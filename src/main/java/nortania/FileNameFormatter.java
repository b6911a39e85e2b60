/*
 * Column formatter headed File that shows, for a ComparisonResult row, the display name of its
 * item's root node.
 */
package nortania;

public final class FileNameFormatter extends DelegatingComparator {

  public FileNameFormatter() {
    super("File");
  }

  private static String formatName(ComparisonResult n) {
    FileCompareItem c = n.node;
    return PathUtils.displayName(c.getRootNode());
  }

  public String getText(Object o) {
    return formatName((ComparisonResult) o);
  }
}
