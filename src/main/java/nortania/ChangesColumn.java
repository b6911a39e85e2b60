/*
 * A table column over FileCompareItem rows that shows and sorts by their change counts. The text
 * joins the added, removed and changed counts as "+a -r ~c" and leaves out counts of zero or less;
 * sorting uses the sum of all three counts.
 */
package nortania;

public final class ChangesColumn extends StringRenderer
{
  /**
   * Reused across calls and cleared after each non-empty result, so one describeChanges call must
   * finish before the next starts.
   */
  private final StringBuffer buffer;

  public ChangesColumn()
  {
    super("Changes");
    buffer = new StringBuffer();
  }

  public final String toText(Object item)
  {
    return describeChanges((FileCompareItem)item);
  }

  public final int compare(Object o1, Object o2, boolean ascending)
  {
    return compareCounts((FileCompareItem)o1, (FileCompareItem)o2, ascending);
  }

  /**
   * A null item or null counts is treated as zero; e.g. 2 added, 1 changed and 0 removed sum to 3,
   * which sorts after a row with 2.
   */
  private static int compareCounts(FileCompareItem item1, FileCompareItem item2, boolean descending)
  {
    ChangeCounts diff1 = null;
    if (item1 != null) {
      diff1 = item1.syncAction;
    }
    ChangeCounts diff2 = null;
    if (item2 != null) {
      diff2 = item2.syncAction;
    }
    int count1 = 0;
    if (diff1 != null) {
      count1 = diff1.added + diff1.changed + diff1.removed;
    }
    int count2 = 0;
    if (diff2 != null) {
      count2 = diff2.added + diff2.changed + diff2.removed;
    }
    return CompareUtil.applyOrder(CompareUtil.compareLongs(count1, count2), descending);
  }

  private String describeChanges(FileCompareItem item)
  {
    ChangeCounts difference = item.syncAction;
    if (difference == null) {
      return null;
    }
    appendCount(difference.added, '+');
    appendCount(difference.removed, '-');
    appendCount(difference.changed, '~');
    // Nothing is appended when every count is zero or less, so counts of 0/0/0 display as "~0";
    // the buffer is already empty then.
    if (buffer.length() == 0) {
      return "~0";
    }
    String result = buffer.toString();
    buffer.setLength(0);
    return result;
  }

  private void appendCount(int count, char prefix)
  {
    if (count <= 0) {
      return;
    }
    if (buffer.length() > 0) {
      buffer.append(" ");
    }
    buffer.append(prefix);
    buffer.append(count);
  }
}
