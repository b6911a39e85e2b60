/*
 * Fixed English texts for the preferences dialog; only the title also has a variant passed through
 * Localizer.toTitle.
 */
package nortania;

public final class PreferenceLabels {
  public static String getPreferencesTitle() {
    return "Preferences";
  }

  public static String getStoreDefaultsText() {
    return "Store current values as default";
  }
  public static String getLocalizedTitle() {
    return Localizer.toTitle("Preferences");
  }
}
