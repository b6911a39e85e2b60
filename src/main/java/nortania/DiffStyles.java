/*
 * Supplies the styling and geometry for the right-hand editor of a diff view: five fixed TextStyle
 * constants shared by every instance, region bounds read from the B side of each DiffRegion, and
 * the editor taken from the session's right pane.
 */
package nortania;

public final class DiffStyles extends SideDiffStylesBase {
  private static final TextStyle equalStyle = new TextStyle("r=", Highlights.EQUAL);
  private static final TextStyle diffStyle = new TextStyle("r\u00b0", Highlights.CHANGED);
  private static final TextStyle tildeStyle = new TextStyle("r~", Highlights.SIMILAR);
  private static final TextStyle plusStyle = new TextStyle("r+", Highlights.ADDED);
  private static final TextStyle minusStyle = new TextStyle("r-", Highlights.REMOVED);

  public TextStyle getBaseState() {
    return equalStyle;
  }

  public TextStyle getSourceState() {
    return diffStyle;
  }

  public TextStyle getTargetState() {
    return tildeStyle;
  }

  public TextStyle getConflictState() {
    return plusStyle;
  }

  public TextStyle getEqualState() {
    return minusStyle;
  }


  /**
   * Start, end and span all come from the B fields, so positions refer only to the B document of a
   * region.
   */
  public int getStart(DiffRegion region) {
    return region.startB;
  }

  public int getEnd(DiffRegion region) {
    return region.endB;
  }

  public int getSpan(DiffRegion region) {
    return region.lengthB();
  }

  public DiffDocument createEditor(SyncSession model) {
    return model.getRightPane();
  }
}
