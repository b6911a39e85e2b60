/*
 * Fixed English texts for the directory synchronization feature. Only the title goes through
 * Localizer; every other getter returns its literal.
 */
package nortania;

public final class SyncStrings {

  public static String getTitle() {
    return Localizer.localize( getSyncName() );
  }
  
  public static String getDescription() {
    return "Synchronize left and right directory based on date check points.";
  }

  public static String getSyncName() {
    return "Synchronize";
  }

  public static String getNoProfileMessage() {
    // The HTML text carries a link with the target info, which is left for a link listener to
    // handle.
    return "<html>No active Profile, can't store check point (<a href=\"info\">More ... </a>)</html>"; 
  }

  public static String getStoreTooltip() {
    return "Store current date as check point in Profile";
  }

  public static String getStoreDescription() {
    return "When using a Profile (File|Save As New Profile), the synchronization date is stored in the Profile. In this way, the Checkpoint for subsequent synchronizations can automatically be set.";
  }

  public static String getCheckpointName() {
    return "Checkpoint";
  }
}
