/*
 * Fixed English texts for saving and managing profiles. The save-as title is derived from the
 * save-as text through Localizer.toTitle instead of being stored separately.
 */
package nortania;

public final class ProfileStrings {
    public static String getSaveAsTitle() {
        return Localizer.toTitle(getSaveAsNewProfile());
    }

    public static String getSaveDescription() {
        return "Save the current configuration as loadable profile.";
    }

    public static String getSaveAsNewProfile() {
        return "Save As New Profile";
    }

    public static String getNameLabel() {
        return "Name";
    }

    public static String getProfileManagerTitle() {
        return "Profile Manager";
    }

    public static String getProfileManagerDescription() {
        return "Add and remove profiles.";
    }

    public static String getProfileManagerName() {
        return "Profile Manager";
    }

    public static String getRenameLabel() {
        return "Rename";
    }
}
