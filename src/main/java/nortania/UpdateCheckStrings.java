/*
 * Fixed English strings for the update check; getTranslatedTitle passes the menu title through
 * Localizer.toTitle, while getTitle returns the same text unchanged.
 */
package nortania;

public final class UpdateCheckStrings
{
    public static String getMenuTitle()
    {
        return "Check for Updates";
    }

    public static String getTranslatedTitle()
    {
        return Localizer.toTitle(getMenuTitle());
    }

    public static String getDescription()
    {
        return "Check for program updates";
    }

    public static String getDisableFutureLabel()
    {
        return "Don't perform this check in future";
    }

    public static String getAutoCheckLabel()
    {
        return "Automatically check for available updates";
    }

    public static String getTitle()
    {
        return "Check for Updates";
    }
}
