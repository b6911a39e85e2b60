/*
 * Supplies the fixed English texts of the license dialog: its titles, prompts, field labels and
 * validation messages. The copy-error message also embeds the caller's details.
 */
package nortania;

public final class LicenseDialogTexts {
    public static String getWelcomeTitle() {
        return "Welcome To NortaNia";
    }

    public static String getLicenseAgreementTitle() {
        return "License Agreement";
    }

    /**
     * Two line breaks separate the greeting from the instruction.
     */
    public static String getWelcomeMessage() {
        return "Welcome to NortaNia.\n\n" +
               "Please read the following license agreement carefully.";
    }

    public static String getAcceptCheckboxLabel() {
        return "I understand and agree to all terms and " +
               "conditions of this agreement";
    }

    public static String getMustReadMessage() {
        return "You must read the full license agreement to continue.";
    }

    public static String getMustAgreeMessage() {
        // The embedded line break splits the message over two lines.
        return "In order to continue, you must understand\n" +
               "and agree to all license terms.";
    }

    public static String getProgramVersionLabel() {
        return "Program Version";
    }

    public static String getSelectLicenseMessage() {
        return "Please select your license file.";
    }

    public static String getLicenseFileLabel() {
        return "License File";
    }

    public static String getInvalidFileMessage() {
        return "Please enter or choose a valid license file!";
    }

    /**
     * Adds a corruption notice ahead of the same prompt that getInvalidFileMessage returns.
     */
    public static String getInvalidLicenseMessage() {
        return "Invalid or corrupted license!\n" +
               "Please enter or choose a valid license file!";
    }

    /**
     * The {0} placeholder is filled with the given details by MessageUtil.formatMessage.
     */
    public static String getCopyErrorMessage(final String details) {
        return MessageUtil.formatMessage("An error occured, while the license "+
          "file was copied!\n\nDetails: {0}", details);
    }
}
