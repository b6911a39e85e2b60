/*
 * Fixed name and description strings for the preferences plugin; the localized name passes the
 * plain name to Localizer.
 */
package nortania;

/**
 * Static description of the plugin.
 */
public final class PreferencesInfo {
    public static String getName() {
        return "Preferences";
    }

    public static String getLocalizedName() {
        return Localizer.localize(getName());
    }

    public static String getDescription() {
        return "Configure application settings";
    }
}
