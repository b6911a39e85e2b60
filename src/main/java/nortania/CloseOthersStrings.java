/*
 * Fixed English category, label and description for the command that closes every window except
 * the current one.
 */
package nortania;

public final class CloseOthersStrings
{
    public static String getCategoryName()
    {
        return "Window";
    }

    public static String getCloseOthersLabel()
    {
        return "Close All Except This";
    }

    public static String getCloseOthersDescription()
    {
        return "Close all windows except the current window.";
    }
}
