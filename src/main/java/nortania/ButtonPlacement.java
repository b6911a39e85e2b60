package nortania;

/**
 * Where a button goes in a dialog button bar (ToolbarBuilder): the group of its result.
 */
public final class ButtonPlacement {
  /** The main buttons, in the affirmation group. */
  public static final DialogResult MAIN = DialogResult.AFFIRMATION;
  /** A button set apart from the main ones, in the cancel group. */
  public static final DialogResult SIDE = DialogResult.CANCEL;
  /**
   * DEFAULT equals MAIN and CANCEL equals SIDE; the names differ, the groups do not.
   */
  public static final DialogResult DEFAULT = DialogResult.AFFIRMATION;
  public static final DialogResult CANCEL = DialogResult.CANCEL;

  private ButtonPlacement() {
  }
}
