package nortania;

public final class DiffStyles extends ComparisonModeBase {
  /**
   * The marker strings pair one prefix character with one diff colour per state.
   */
  private static final TextStyle equalStyle = new TextStyle("r=", DiffColors.EQUAL);
  private static final TextStyle diffStyle = new TextStyle("r\u00b0", DiffColors.CHANGED);
  private static final TextStyle tildeStyle = new TextStyle("r~", DiffColors.SIMILAR);
  private static final TextStyle plusStyle = new TextStyle("r+", DiffColors.ADDED);
  private static final TextStyle minusStyle = new TextStyle("r-", DiffColors.REMOVED);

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


  public int startOf(FileEntry region) {
    return region.start;
  }

  public int endOf(FileEntry region) {
    return region.end;
  }

  public int lengthOf(FileEntry region) {
    return region.length();
  }

  /**
   * Edits always go to the right pane's document.
   */
  public DiffDocument createEditor(SyncSession model) {
    return model.getRightPane();
  }
}
