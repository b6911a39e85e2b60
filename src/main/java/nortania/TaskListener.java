package nortania;

/**
 * Told when the compare model starts and finishes an update.
 */
public interface TaskListener {
	void onBegin(SettingsListener model);

	void onEnd(SettingsListener model);
}
