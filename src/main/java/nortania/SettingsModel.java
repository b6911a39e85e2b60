package nortania;

public final class SettingsModel extends SettingsPanelBase {
	private final SettingsPanelProvider panelProvider = new SettingsPanelProvider();
	private final SyncPanelProvider syncPanel;
	private final PreferencesPanel preferencesPanel;

	public SettingsModel() {
		super(SettingsStore.getInstance(), InputErrorHandler.getInstance(), StorageRegistry.INSTANCE);

		addPanel(panelProvider, null);
		syncPanel = new SyncPanelProvider();
		addPanel(syncPanel, null);
		preferencesPanel = new PreferencesPanel();
		addPanel(preferencesPanel, null);
		init();
	}

	/**
	 * Despite its name, this copies the panel values into the given settings.
	 */
	private void loadFrom(SettingsBean settings) {
		panelProvider.save(settings.getPanelSettings());
		syncPanel.store(settings.getSyncSettings().getOptions());
		preferencesPanel.loadFrom(settings.getPreferenceSettings());
	}

	/**
	 * Despite its name, this fills the panels from the given settings and may reject input with a
	 * TaskException.
	 */
	private void saveTo(SettingsBean settings) throws TaskException {
		panelProvider.load(settings.getPanelSettings());
		syncPanel.restore(settings.getSyncSettings().getOptions());
		preferencesPanel.saveTo(settings.getPreferenceSettings());
	}

    /** Delegates to {@link #saveTo}. */
	public void readFrom(Persistable settings) throws TaskException {
		// The cast requires a SettingsBean.
		saveTo((SettingsBean) settings);
	}

    /** Delegates to {@link #loadFrom}. */
	public void writeTo(Persistable settings) {
		loadFrom((SettingsBean) settings);
	}
}
