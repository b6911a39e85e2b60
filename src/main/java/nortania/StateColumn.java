/*
 * A table column that labels and sorts FileCompareItem rows by comparison result. Rows that are
 * not MODIFIED show their result's label. MODIFIED rows get detail from actionFlag and, when
 * checkTimestamps is set, from which side's modification time is greater. Sorting uses the same
 * keys in the same order: result, then flag, then the two timestamp checks.
 */
package nortania;

public final class StateColumn extends TextOnlyItemRenderer
{
  public boolean checkTimestamps;

  public StateColumn()
  {
    super("State");
  }

  public final String getText(Object item)
  {
    return describe((FileCompareItem)item);
  }

  private String describe(FileCompareItem item)
  {
    if (item.result != FileComparison.MODIFIED) {
      return item.result.label;
    }
    StringBuffer buffer = new StringBuffer();
    if (item.actionFlag) {
      buffer.append("Different EOL");
    }
    // Without timestamp checks, a modified row shows "Different EOL" if flagged, otherwise the
    // plain modified label.
    if (!checkTimestamps) {
      if (buffer.length() != 0) {
        return buffer.toString();
      }
      return FileComparison.MODIFIED.label;
    }
    if (buffer.length() > 0) {
      buffer.append(", ");
    }
    long left = item.leftModified;
    long right = item.rightModified;
    // Equal times add nothing, so an unflagged row with equal times yields an empty string. E.g.
    // left 200 and right 100 give "Left Younger".
    boolean leftDateIsHigher = left > right;
    boolean rightDateIsHigher = left < right;
    if (leftDateIsHigher) {
      buffer.append("Left Younger");
    } else if (rightDateIsHigher) {
      buffer.append("Right Younger");
    }
    return buffer.toString();
  }

  public final int compare(Object o1, Object o2, boolean descending)
  {
    return compareStates((FileCompareItem)o1, (FileCompareItem)o2, descending);
  }

  private int compareStates(FileCompareItem item1, FileCompareItem item2, boolean descending)
  {
    return CompareUtil.applyOrder(compareStatus(item1, item2, checkTimestamps), descending);
  }

  private static int compareStatus(FileCompareItem item1, FileCompareItem item2, boolean checkTimestamps)
  {
    FileComparison state1 = item1.result;
    FileComparison state2 = item2.result;
    if (state1 != state2) {
      return state1.compareTo(state2);
    }
    // Unflagged rows sort before flagged ones. With timestamps on, left-newer rows come first,
    // then right-newer ones, before applyOrder may reverse the order.
    if (!item1.actionFlag && item2.actionFlag) {
      return -1;
    }
    if (item1.actionFlag && !item2.actionFlag) {
      return 1;
    }
    if (checkTimestamps) {
      if (FileCompareItem.isLeftNewer(item1) && !FileCompareItem.isLeftNewer(item2)) {
        return -1;
      }
      if (!FileCompareItem.isLeftNewer(item1) && FileCompareItem.isLeftNewer(item2)) {
        return 1;
      }
      if (FileCompareItem.isRightNewer(item1) && !FileCompareItem.isRightNewer(item2)) {
        return -1;
      }
      if (!FileCompareItem.isRightNewer(item1) && FileCompareItem.isRightNewer(item2)) {
        return 1;
      }
    }
    return 0;
  }
}
