/*
 * Supplies the fixed label text for the option that prunes directories left empty after
 * synchronization.
 */
package nortania;

public final class PruneDescriptions {
  public static String getText() {
    return "Prune directories if empty after synchronization";
  }
}
