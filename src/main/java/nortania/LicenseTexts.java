/*
 * Supplies fixed English labels and titles for the license information view.
 */
package nortania;

public final class LicenseTexts {
    public static String getLicenseInfoTitle() {
        return "License Information";
    }

    /**
     * Same text as the window title, through a separate getter for the header.
     */
    public static String getLicenseInfoHeader() {
        return "License Information";
    }

    /**
     * Same text as LicenseDialogTexts.getLicenseAgreementTitle.
     */
    public static String getLicenseAgreementTitle() {
        return "License Agreement";
    }

    public static String getLicenseeDetailsLabel() {
        return "Licensee/License Details";
    }

    public static String getFreeUpdatesUntilLabel() {
        return "Free Updates Until";
    }

    public static String getDemoUntilLabel() {
        return "Demo Until";
    }

    public static String getProgramVersionLabel() {
        return "Program Version";
    }

    public static String getEmailLabel() {
        return "Email";
    }

    public static String getAddressLabel() {
        return "Address";
    }

    public static String getNameLabel() {
        return "Name";
    }
}
