package nortania;

/**
 * Settings dialog; load and save hand each page the same part of ProfileSettings in matching
 * order.
 */
public final class ProfileSettingsDialog extends SettingsDialog
{
    public static ProfileSettingsDialog createSettings() {
        return new ProfileSettingsDialog("Settings");
    }

    public static ProfileSettingsDialog createDefaultSettings() {
        return new ProfileSettingsDialog("Default Settings");
    }

    private ProfileSettingsDialog(final String title) {
        // Fields are initialised before this body runs, so the pages exist for addPage.
        super(title, InputErrorHandler.getInstance(), SettingsRegistry.instance);
        // View, color, font and editor pages nest under general; the shortcut page is top level.
        final PageNode general = addPage(generalPage, null);
        addPage(viewPage, general);
        addPage(colorPage, general);
        addPage(fontPage, general);
        addPage(editorPage, general);
        addPage(shortcutPage, null);
        finishSetup();
    }

    private void load(final ProfileSettings settings) {
        generalPage.applySettings(settings);
        viewPage.loadOptions(settings);
        colorPage.loadFrom(settings.getCompare());
        fontPage.addFilter(settings.getCompare().getFilter());
        editorPage.addFilter(settings.getCompare().getFilter());
        shortcutPage.loadOptions(settings.getEncoding());
    }

    private void save(final ProfileSettings settings) throws InvalidInputException {
        generalPage.fetchSettings(settings);
        viewPage.saveOptions(settings);
        colorPage.saveTo(settings.getCompare());
        fontPage.removeFilter(settings.getCompare().getFilter());
        editorPage.removeFilter(settings.getCompare().getFilter());
        shortcutPage.saveOptions(settings.getEncoding());
    }

    // Overrides.

	@Override
	public final void saveTo(final Persistable object) throws InvalidInputException {
		// The cast requires a ProfileSettings; any other Persistable throws ClassCastException.
		save((ProfileSettings) object);
	}

	@Override
	public final void loadFrom(final Persistable object) {
		load((ProfileSettings) object);
	}

    // Members.

    private final CompareTab generalPage = new CompareTab();
    private final DisplayOptionPane viewPage = new DisplayOptionPane();
    private final ChangeOverviewOptionsPanel colorPage = new ChangeOverviewOptionsPanel();
    private final FileFiltersPage fontPage = new FileFiltersPage();
    private final DirectoryFiltersPage editorPage = new DirectoryFiltersPage();
    private final FileEncodingOptions shortcutPage = new FileEncodingOptions();
}
