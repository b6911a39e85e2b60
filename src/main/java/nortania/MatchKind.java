package nortania;

/**
 * Kind of a matched span: the left side is empty, the right side is empty, or both sides have lines.
 */
public final class MatchKind {
  public static final MatchKind LEFT_EMPTY = new MatchKind("left empty");
  public static final MatchKind RIGHT_EMPTY = new MatchKind("right empty");
  public static final MatchKind BOTH = new MatchKind("both");

  private final String name;

  /**
   * Private, so the three constants are the only instances and can be compared with ==.
   */
  private MatchKind(String name) {
    this.name = name;
  }

  public final String toString() {
    return name;
  }
}
