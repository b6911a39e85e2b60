package nortania;

/**
 * Provides access to the file compare settings.
 */
public interface SettingsHolder {
	/**
	 * Returns the current file compare settings.
	 */
	ProfileSettings getSettings();
}
