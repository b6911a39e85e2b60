package nortania;

/**
* Comparison based on file names.
*/
public abstract class NameComparator extends ItemRenderer {

  public NameComparator() {
    super("Name");
  }

  /**
   * The file name order is reversed when ascending is false.
   */
  public static int compareNames(final FileItem left, final FileItem right,
      final boolean ascending)
  {
    return CompareUtil.applyOrder(
        FileUtil.compareFileNames(left.getName(), right.getName()), ascending);
  }

  public static String getName(final FileItem fileItem) {
    return fileItem.getName();
  }

  public final String getText(final Object item) {
    return getName(((FileItem)item));
  }

  public final int compare(final Object item1, final Object item2, final boolean ascending) {
    return compareNames(((FileItem)item1), ((FileItem)item2), ascending);
  }
}
