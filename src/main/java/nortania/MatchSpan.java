/*
 * Pairs two linked blocks, one per side of a comparison, and records the line range each covers in
 * its text pane; spans are compared by owner and by these four line numbers.
 */
package nortania;

public final class MatchSpan {
  /**
   * Owners are compared by identity; the linked nodes themselves are not compared, so two spans
   * with the same owner and the same lines count as the same range.
   */
  public static boolean isSameRange(MatchSpan span1, MatchSpan span2) {
    if (span2.owner != span1.owner) {
      return false;
    }
    if (span2.startA == span1.startA &&
        span2.endA == span1.endA &&
        span2.startB == span1.startB &&
        span2.endB == span1.endB) {
      return true;
    }
    else {
      return false;
    }
  }

  /**
   * sideA and sideB must point at each other as peers, or construction fails.
   */
  public MatchSpan(ComparisonSource owner, SyncSession session, LinkedNode sideA, LinkedNode sideB) {
    Checks.checkNotNull(owner);
    Checks.checkNotNull(session);
    Checks.checkNotNull(sideA);
    Checks.checkNotNull(sideB);
    Checks.checkState(sideA.peer == sideB);
    Checks.checkState(sideB.peer == sideA);
    this.owner = owner;
    this.sideA = sideA;
    this.sideB = sideB;
    this.startA = findStart(session.leftPane, sideA);
    this.endA   = findEnd(session.leftPane, sideA);
    this.startB = findStart(session.rightPane, sideB);
    this.endB   = findEnd(session.rightPane, sideB);
    classify();
  }

  /**
   * An end line before the start line marks that side empty; a span empty on both sides fails the
   * state check.
   */
  private MatchKind classify() {
    if (this.endA - this.startA < 0) {
      Checks.checkState(this.endB - this.startB >= 0);
      return MatchKind.LEFT_EMPTY;
    }
    if (this.endB - this.startB < 0) {
      return MatchKind.RIGHT_EMPTY;
    }
    return MatchKind.BOTH;
  }

  /**
   * Falls back to the block's end line when it has no start line, and to -1 when it has neither;
   * findEnd mirrors this order.
   */
  private static int findStart(DiffDocument view, BlockNode node) {
    TextLine line = LineLookup.startLine(view, node);
    if (line != null) {
      return line.lineNumber();
    }
    line = LineLookup.endLine(view, node);
    if (line != null) {
      return line.lineNumber();
    }
    return -1;
  }

  private static int findEnd(DiffDocument view, BlockNode node) {
    TextLine line = LineLookup.endLine(view, node);
    if (line != null) {
      return line.lineNumber();
    }
    line = LineLookup.startLine(view, node);
    if (line != null) {
      return line.lineNumber();
    }
    return -1;
  }

  private final ComparisonSource owner;
  public final LinkedNode sideA;
  public final LinkedNode sideB;

  // Line numbers for left text pane.
  public final int startA;
  public final int endA;

  // Line numbers for right text pane.
  public final int startB;
  public final int endB;
}
