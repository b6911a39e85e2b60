/*
 * Supplies the fixed English texts of the license registration dialog and its Register action.
 * Each static method returns a literal, except purchaseMessage, which appends the purchase URL
 * from LicenseMessages on every call.
 */
package nortania;

/**
 * Fixed English texts of the register dialog and the Register action.
 */
public final class RegisterTexts {
    public static String registerTitle() {
        return "Register";
    }

    public static String registerPrompt() {
        return "Registers NortaNia with a license file";
    }

    public static String registerDialogTitle() {
        return "Register NortaNia";
    }

    public static String licenseFileLabel() {
        return "License File";
    }

    /**
     * The purchase URL follows the fixed text.
     */
    public static String purchaseMessage() {
        // The URL follows on its own line after a blank line, so it is read on each call rather
        // than stored.
        return "Please select the license file you have received.\n\nTo buy a license, please visit\n"
                + LicenseMessages.getPurchaseUrl();
    }

    public static String invalidFileMessage() {
        return "Please enter or choose a valid license file!";
    }

    public static String corruptedLicenseMessage() {
        return "Invalid or corrupted license!";
    }

    public static String restartMessage() {
        return "Please restart NortaNia to use the new license.";
    }

    public static String copyErrorMessage() {
        // The {0} placeholder stays in the returned text, so a caller must put the error details
        // in before showing it.
        return "An error occured, while the license file was copied!\n\nDetails: {0}";
    }
}
