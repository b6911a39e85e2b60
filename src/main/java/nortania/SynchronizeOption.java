/*
 * Adapts comparison results to a list option: each row's text and icon come from its kind, and its
 * selection is the row's active flag.
 */
package nortania;

import javax.swing.Icon;

public final class SynchronizeOption extends ListOption {

  public SynchronizeOption() {
    super("Synchronize");
  }


  // ListOption -----------------------------------------------------

  public Icon getIcon(Object aUserObject) {
    return getItemIcon((ComparisonResult) aUserObject);
  }


  public String getText(Object aUserObject) {
    return getItemText((ComparisonResult) aUserObject);
  }


  public void setSelected(Object u, boolean aSelectedFlag) {
    setItemSelected((ComparisonResult) u, aSelectedFlag);
  }


  public boolean isSelected(Object u) {
    return isItemSelected((ComparisonResult) u);
  }


  public boolean isApplicable(Object aUserObject) {
    return isActive((ComparisonResult) aUserObject);
  }


  // Private --------------------------------------------------------

  private
  static boolean isActive(ComparisonResult aComparisonResult) {
    // Rows whose kind is CONFLICT report as not applicable; every other kind is applicable.
    return aComparisonResult.kind != SyncDirection.CONFLICT;
  }


  private
  static boolean isItemSelected(ComparisonResult aRow) {
    return aRow.active;
  }


  private
  static void setItemSelected(ComparisonResult aRow, boolean flag) {
    // Selection is written straight to the row, so any other holder of the same ComparisonResult
    // sees the change.
    aRow.active = flag;
  }


  private
  static String getItemText(ComparisonResult c) {
    return c.kind.label;
  }


  private
  static Icon getItemIcon(ComparisonResult cr) {
    return cr.kind.icon;
  }

}
