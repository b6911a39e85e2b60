package nortania;

/**
 * Preferences dialog with general, file compare and update check pages, all top level, reading and
 * writing AppSettings.
 */
public final class PreferencesDialog extends SettingsDialog {
	private final SettingsPanelProvider generalPage = new SettingsPanelProvider();
	private final FileCompareSettingsTab comparePage;
	private final UpdateCheckPreferencesPage updateCheckPage;

	public PreferencesDialog() {
		super(PreferencesInfo.getLocalizedName(), InputErrorHandler.getInstance(), StorageRegistry.INSTANCE);

		// Pages are added in display order, each with a null parent, before finishSetup.
		addPage(generalPage, null);
		comparePage = new FileCompareSettingsTab();
		addPage(comparePage, null);
		updateCheckPage = new UpdateCheckPreferencesPage();
		addPage(updateCheckPage, null);
		finishSetup();
	}

	/**
	 * Fills the panels from the given settings.
	 */
	private void loadFrom(AppSettings settings) {
		// Each page gets its part: the date format, the directory compare options and the update
		// check settings.
		generalPage.save(settings.getDateFormat());
		comparePage.store(settings.getDirectoryCompare().getOptions());
		updateCheckPage.loadFrom(settings.getUpdateCheck());
	}

	/**
	 * Copies the panel values into the given settings and may reject input with a
	 * InvalidInputException.
	 */
	private void saveTo(AppSettings settings) throws InvalidInputException {
		// Same order as loadFrom; an InvalidInputException from a page stops the later pages from
		// being written.
		generalPage.load(settings.getDateFormat());
		comparePage.restore(settings.getDirectoryCompare().getOptions());
		updateCheckPage.saveTo(settings.getUpdateCheck());
	}

    /** Delegates to {@link #saveTo}. */
	public void saveTo(Persistable settings) throws InvalidInputException {
		// The cast requires an AppSettings.
		saveTo((AppSettings) settings);
	}

    /** Delegates to {@link #loadFrom}. */
	public void loadFrom(Persistable settings) {
		// Throws ClassCastException for any Persistable that is not an AppSettings.
		loadFrom((AppSettings) settings);
	}
}
