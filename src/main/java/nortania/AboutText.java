/*
 * Supplies the fixed text for an about dialog's title and description, and a title that combines
 * the product version with a given version string.
 */
package nortania;

public final class AboutText {

	public static String getTitle() {
		return "About NortaNia"; //$NON-NLS-1$
	}

	public static String getDescription() {
		return "Shows information about NortaNia"; //$NON-NLS-1$
	}

	public static String getTitleWithBuild(String version) {
		String full = ProductInfo.getInstance().getVersion();
		// Placeholder {0} receives the product version from ProductInfo and {1} receives the
		// version argument.
		return MessageUtil.formatMessage("About NortaNia {0} (built on {1})",
		        full, version);
	}

}
