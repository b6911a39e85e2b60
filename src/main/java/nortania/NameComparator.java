/*
 * A column titled "Name" that shows and sorts FileCompareItem rows by name, comparing with
 * FileUtil.compareFileNames and letting CompareUtil.applyOrder apply the ascending or descending
 * direction.
 */
package nortania;

/**
* Comparison based on file names.
*/
public abstract class NameComparator extends ItemRenderer {

  public NameComparator() {
    super("Name");
  }

  public static int compareNames(final FileCompareItem left, final FileCompareItem right,
      final boolean ascending)
  {
    return CompareUtil.applyOrder(
        FileUtil.compareFileNames(left.getName(), right.getName()), ascending);
  }

  public static String getName(final FileCompareItem fileItem) {
    return fileItem.getName();
  }

  /**
   * Items passed in must be FileCompareItem instances, or the cast fails.
   */
  public final String getText(final Object item) {
    return getName(((FileCompareItem)item));
  }

  public final int compare(final Object item1, final Object item2, final boolean ascending) {
    return compareNames(((FileCompareItem)item1), ((FileCompareItem)item2), ascending);
  }
}
