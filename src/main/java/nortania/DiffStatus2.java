package nortania;

/**
* Status in diff tree.
*/
public final class DiffStatus2 extends IconProvider {
  private static final TileRenderer ICON =
      new TileRenderer(Icons2.getDirectoriesIcon(), 16, 16, 0);
  /**
   * The int keys 0 to 4 are passed to the icon provider together with the shared 16x16 tile.
   */
  public static final DiffStatus2 EQUAL = new DiffStatus2("equal", 0);
  public static final DiffStatus2 ONLY_LEFT = new DiffStatus2("onlyLeft", 1);
  public static final DiffStatus2 ONLY_RIGHT = new DiffStatus2("onlyRight", 2);
  public static final DiffStatus2 INHERITED_MODIFIED = new DiffStatus2("inherited modified", 3);
  public static final DiffStatus2 MODIFIED = new DiffStatus2("modified", 4);
  private final String label;

  private DiffStatus2(final String label, final int key) {
    super(key, ICON);
    this.label = label;
  }

  public final String toString() {
    return label;
  }
}
