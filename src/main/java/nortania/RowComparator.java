package nortania;

/**
 * Row model that can compare two of its rows by the value in one column.
 */
public abstract class RowComparator extends RowModel {

  /**
   * Compares the values of both rows in the column; flagged reverses the order.
   */
  public int compareRows(int row1, int row2, int column, boolean flagged) {
    Object value1 = getValueAt(row1, column);
    Object value2 = getValueAt(row2, column);
    int result;
    // The same object, or two nulls, compare as equal.
    if (value1 == value2) {
      result = 0;
    } else if ((result = CompareUtil.compareNullity(value1, value2)) == 0) {
      // compareTo is used only between values of the same class; mixed types compare by their
      // text.
      if (value1 instanceof Comparable && value1.getClass() == value2.getClass()) {
        result = ((Comparable) value1).compareTo(value2);
      } else {
        result = CompareUtil.compareNullSafe(value1.toString(), value2.toString());
      }
    }
    return CompareUtil.applyOrder(result, flagged);
  }
}
