package nortania;

public final class PreferencesDialog extends SettingsDialog {
	private final SettingsPanelProvider panelProvider = new SettingsPanelProvider();
	private final FileCompareSettingsTab syncPanel;
	private final UpdateCheckPreferencesPage preferencesPanel;

	public PreferencesDialog() {
		super(PreferencesInfo.getLocalizedName(), InputErrorHandler.getInstance(), StorageRegistry.INSTANCE);

		addPage(panelProvider, null);
		syncPanel = new FileCompareSettingsTab();
		addPage(syncPanel, null);
		preferencesPanel = new UpdateCheckPreferencesPage();
		addPage(preferencesPanel, null);
		finishSetup();
	}

	/**
	 * Fills the panels from the given settings.
	 */
	private void loadFrom(AppSettings settings) {
		panelProvider.save(settings.getDateFormat());
		syncPanel.store(settings.getDirectoryCompare().getOptions());
		preferencesPanel.loadFrom(settings.getUpdateCheck());
	}

	/**
	 * Copies the panel values into the given settings and may reject input with a
	 * InvalidInputException.
	 */
	private void saveTo(AppSettings settings) throws InvalidInputException {
		panelProvider.load(settings.getDateFormat());
		syncPanel.restore(settings.getDirectoryCompare().getOptions());
		preferencesPanel.saveTo(settings.getUpdateCheck());
	}

    /** Delegates to {@link #saveTo}. */
	public void saveTo(Persistable settings) throws InvalidInputException {
		// The cast requires an AppSettings.
		saveTo((AppSettings) settings);
	}

    /** Delegates to {@link #loadFrom}. */
	public void loadFrom(Persistable settings) {
		loadFrom((AppSettings) settings);
	}
}
