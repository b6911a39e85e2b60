/*
 * Static source of the fixed texts for license, demo and early-access dialogs, plus the key names
 * of license fields. Only the demo expiry message and the demo dialog message are built at call
 * time; all the others are constant strings.
 */
package nortania;

import java.text.DateFormat;
import java.util.Date;

public final class LicenseMessages {
    /**
     * The date is formatted in the default locale's default date style, and the resulting string
     * fills the {0} placeholder.
     */
    public static String getDemoExpiryMessage(Date date) {
        DateFormat format;
        format = DateFormat.getDateInstance();
        String formattedDate = format.format(date);
        return MessageUtil.formatMessage("Your demo license will expire on {0}.", formattedDate);
    }

    public static String getFreeUpdatesExpiredMessage() {
        return "Free updates expired";
    }

    public static String getLicenseExpiredMessage() {
        return "Your license has expired for the current program version.\nYou may use an older program version or buy an update.";
    }

    public static String getDemoReminderTitle() {
        return "Demo Reminder";
    }

    public static String getDemoExpiredTitle() {
        return "Demo Expired";
    }

    public static String getDemoExpiredMessage() {
        return "Your demo license has been expired.\nTo continue, you need to buy a license.";
    }

    public static String getProfessionalName() {
        return "Professional";
    }

    public static String getEnterpriseName() {
        return "Enterprise";
    }

    public static String getDemoName() {
        return "Demo";
    }

    public static String getWebStartMessage() {
        return "You seem to use the Java Web Start version of NortaNia. If a new version\nof NortaNia is released, it will be automatically downloaded. But because\nyour free updates of the Professional license will be expired, NortaNia\nwill not start.\n\nPlease download and install NortaNia explicitely to continue.";
    }

    public static String getWebStartTitle() {
        return "Webstart Information";
    }

    public static String getAnybodyName() {
        return "Anybody";
    }

    /**
     * The getters from here through getLicenseCountKey return field key names rather than display
     * text.
     */
    public static String getDemoUntilKey() {
        return "DemoUntil";
    }

    public static String getFreeUpdatesUntilKey() {
        return "FreeUpdatesUntil";
    }

    public static String getEmailKey() {
        return "Email";
    }

    public static String getAddressKey() {
        return "Address";
    }

    public static String getNameKey() {
        return "Name";
    }

    public static String getLicenseCountKey() {
        return "LicenseCount";
    }

    /**
     * Same text as getEnterpriseName, but returned as a license type value rather than a display
     * name.
     */
    public static String getEnterpriseLicenseType() {
        return "Enterprise";
    }

    public static String getDemoVersionTitle() {
        return "Demo Version";
    }

    public static String getDemoDialogMessage() {
        // Built from getPurchaseUrl, so changing that address also changes this message.
        return (new StringBuffer()).append("This dialog only occurs in the demo version.\n\nTo buy the full version, please visit\n").append(getPurchaseUrl()).append("\n\nPlease wait a few seconds to continue.").toString();
    }

    public static String getProfessionalRequiredMessage() {
        return "You need a Professional License to use this product.";
    }

    public static String getContinueButtonText() {
        return "Continue";
    }

    /**
     * Returned as plain text and also embedded in getDemoDialogMessage.
     */
    public static String getPurchaseUrl() {
        return "http://www.vendor.example/nortania/purchase.jsp";
    }

    public static String getEapExpiredMessage() {
        return "This EAP version expired. Please download a new one\nor a release version from www.vendor.example/nortania/.";
    }

    public static String getEapExpiredTitle() {
        return "EAP Version Expired";
    }
}
