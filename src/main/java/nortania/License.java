/*
 * Loads and checks the signed license file from the application base directory and keeps the
 * result as one shared instance. load must run before getInstance or getNotice. readLicense first
 * reads the file as a demo license with one signing key pair. If that fails, it reads the file
 * again as a full license with a second pair, then rejects expired licenses. The instance also
 * decides which reminder dialog to show and which license type label to display.
 */
package nortania;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Date;

public final class License {
    
    public static final LoggerFacade logger = LoggerFactory.getLogger("nortania.license");
    
    private static final String placeholderName = LicenseMessages.getAnybodyName();
    /**
     * Captured once when the class loads and used as the current time for every expiry and
     * reminder check, so a long-running session keeps its start time.
     */
    private static final Date classLoadTime = new Date();
    public static final File licenseFile;
    
    static {
    	licenseFile = AppDirectories.resolveInBaseDir("license");
    }
    
    private static License instance;

    public final String licensee;
    public final String product;
    public final String licenseType;
    public final Date validFrom;
    public final Date demoUntil;
    private final boolean limited;
    
    public static License getInstance() {
        Checks.checkNotNull(instance);
        return instance;
    }
    
	public static void load() throws IOException, LicenseException {
		instance = readLicense(licenseFile);
	}

	public static License readLicense(File file) throws IOException,
			LicenseException {
		License result = null;
		// Any LicenseException in this first pass, including a missing demo date, is caught so the
		// file is read again below with the second key pair; an IOException still propagates.
		try {
			SignedLicenseReader reader = new SignedLicenseReader(
					"B56-YFQlw-TC05J-da6YJ-1JGys-WQyKz-uOATj-6QXsB-bLHnd",
					"3o-10eDk-Hvu1I-J8FyP-FAdiD");
			FileInputStream stream = new FileInputStream(file);
			try {
                PropertyMap data = reader.readEntries(stream);
                License candidate = new License(data);
                if (candidate.demoUntil == null) {
                    throw new LicenseException("'demoUntil' not found");
                }
                result = candidate;
            } finally {
				stream.close();
			}
        } catch (LicenseException ex) {
        }
        if (result != null) {
        	checkExpiry(result);
        	return result;
        }
		
		SignedLicenseReader reader = new SignedLicenseReader(
				"AaWp-NN7VH-P1J0N-8Oc4L-V>CTN-10ia0-KXOB2-WJhlh-qmPL",
				"286-HWyPZ-c9sgR-Ivgc5-8<<N");
		PropertyMap data;
		FileInputStream stream = new FileInputStream(file);
		try {
			data = reader.readEntries(stream);
		} catch (LicenseException ex) {
			stream.close();
		
			// move the unreadable license file aside
			file.renameTo(new File(file.getAbsolutePath() + "~"));
			throw ex;
		} finally {
            stream.close();
        }
		License license = new License(data);
		checkExpiry(license);
		return license;
	}
    
    public static DialogPanel getNotice() {
        // A demo license always gets the expiry reminder. Other licenses get a notice only when
        // LaunchMode reports a Web Start launch and the load time is past the computed date.
        // Otherwise null means no dialog.
        if (instance.isDemo()) {
            return MessageDialogPanel.createSecondaryAction(LicenseMessages.getDemoReminderTitle(),
                    LicenseMessages.getDemoExpiryMessage(instance.demoUntil));
        }
        if (LaunchMode.isWebStart()) {
            // 14 days before validFrom
            Date authTime = new Date(instance.validFrom.getTime() - 1209600000L);
            if (classLoadTime.after(authTime)) {
                return MessageDialogPanel.createSecondaryAction(LicenseMessages.getWebStartTitle(),
                        LicenseMessages.getWebStartMessage());
            }
        }
        return null;
    }
    
    /**
     * Parses the entries under keys supplied by LicenseMessages. The licensee name is required,
     * and a license with neither date is rejected, so every instance is either a demo or carries a
     * validFrom date.
     */
    private License(PropertyMap data) throws LicenseException {
        licensee = data.getRequiredString(LicenseMessages.getNameKey());
        product = data.getString(LicenseMessages.getAddressKey());
        licenseType = data.getString(LicenseMessages.getEmailKey());
        validFrom = data.getDate(LicenseMessages.getFreeUpdatesUntilKey(), (Date) null);
        demoUntil = data.getDate(LicenseMessages.getDemoUntilKey(), (Date) null);
        data.getInt(LicenseMessages.getLicenseCountKey(), 1);
        limited = data.getBoolean(LicenseMessages.getEnterpriseLicenseType(), false);
        if (validFrom == null && demoUntil == null) {
            throw new LicenseException(LicenseMessages.getProfessionalRequiredMessage());
        }
    }
    
    public final boolean isDemo() {
        return demoUntil != null;
    }

    public final boolean isCustomized() {
        // True only for a demo license whose licensee differs from the placeholder name.
        return isDemo() && !CompareUtil.equalsNullSafe(licensee, placeholderName);
    }
    
    public final String getTypeLabel() {
    	if (isDemo()) {
    		return LicenseMessages.getDemoName();
    	}
    	if (limited) {
    		return LicenseMessages.getEnterpriseName();
    	}
    	return LicenseMessages.getProfessionalName();
    }
    
    private static void checkExpiry(License license) throws LicenseExpiredException {
        // A demo license expires once the class load time is after demoUntil; any other license is
        // rejected when ProductInfo reports the build as made before validFrom.
        if (license.isDemo()) {
            if (classLoadTime.after(license.demoUntil)) {
                throw new LicenseExpiredException(LicenseMessages.getDemoExpiredMessage(),
                        LicenseMessages.getDemoExpiredTitle());
            }
        } else {
            Date lastUpdate = license.validFrom;
            boolean expired = ProductInfo.getInstance().isBuiltBefore(lastUpdate);
            if (expired) {
                throw new LicenseExpiredException(
                        LicenseMessages.getLicenseExpiredMessage(),
                        LicenseMessages.getFreeUpdatesExpiredMessage());
            }
        }
    }

}
