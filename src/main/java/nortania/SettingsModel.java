package nortania;

public final class SettingsModel extends SettingsDialog {
	private final SettingsPanelProvider panelProvider = new SettingsPanelProvider();
	private final SyncPanelProvider syncPanel;
	private final UpdateCheckPreferencesPage preferencesPanel;

	public SettingsModel() {
		super(PreferencesInfo.getLocalizedName(), InputErrorHandler.getInstance(), StorageRegistry.INSTANCE);

		addPage(panelProvider, null);
		syncPanel = new SyncPanelProvider();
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
	 * TaskException.
	 */
	private void saveTo(AppSettings settings) throws TaskException {
		panelProvider.load(settings.getDateFormat());
		syncPanel.restore(settings.getDirectoryCompare().getOptions());
		preferencesPanel.saveTo(settings.getUpdateCheck());
	}

    /** Delegates to {@link #saveTo}. */
	public void saveTo(Persistable settings) throws TaskException {
		// The cast requires an AppSettings.
		saveTo((AppSettings) settings);
	}

    /** Delegates to {@link #loadFrom}. */
	public void loadFrom(Persistable settings) {
		loadFrom((AppSettings) settings);
	}
}
