/*
 * Defines the five status values shown in the directory compare tree, each pairing a display label
 * with a key from 0 to 4 and the one shared directories icon renderer.
 */
package nortania;

/**
* Status in diff tree.
*/
public final class DiffStatusIcon extends IconProvider {
  /**
   * Built once and handed to every constant, so all five statuses share one renderer.
   */
  private static final TileRenderer ICON =
      new TileRenderer(FileCompareIcons.getDirectoriesIcon(), 16, 16, 0);
  public static final DiffStatusIcon EQUAL = new DiffStatusIcon("equal", 0);
  public static final DiffStatusIcon ONLY_LEFT = new DiffStatusIcon("onlyLeft", 1);
  public static final DiffStatusIcon ONLY_RIGHT = new DiffStatusIcon("onlyRight", 2);
  public static final DiffStatusIcon INHERITED_MODIFIED = new DiffStatusIcon("inherited modified", 3);
  public static final DiffStatusIcon MODIFIED = new DiffStatusIcon("modified", 4);
  private final String label;

  private DiffStatusIcon(final String label, final int key) {
    super(key, ICON);
    this.label = label;
  }

  /**
   * The label, not the field name, is what toString yields, e.g. "inherited modified" for
   * INHERITED_MODIFIED.
   */
  public final String toString() {
    return label;
  }
}
