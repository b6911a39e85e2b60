package nortania;

/**
 * Places a position against an interval node: -1 before the interval, 0 inside it, 1 at or after
 * its end.
 */
public final class RangeComparator implements Measurer {
  private final int position;

  public RangeComparator(int position) {
    this.position = position;
  }

  public final int measure(AvlNode node) {
    final int offset = ((IntervalTreeNode)node).getOffset();
    final int length = ((IntervalTreeNode)node).getLength();

    if (position < offset) {
      return -1;
    } else if (position >= offset + length) {
      return 1;
    } else {
      return 0;
    }
  }
}
