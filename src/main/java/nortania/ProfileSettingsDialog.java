/*
 * Builds a settings dialog of six pages, one parent with four child pages plus a top-level
 * encoding page, and moves a ProfileSettings object in and out of them. loadFrom and saveTo cast
 * the Persistable and call private load and save, which visit the pages in the same order. If a
 * page throws InvalidInputException, save stops there, and earlier pages' values are already
 * written.
 */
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
        super(title, InputErrorHandler.getInstance(), SettingsRegistry.instance);
        // View, content and both filter pages nest under general; the encoding page is top level.
        final PageNode general = addPage(generalPage, null);
        addPage(viewPage, general);
        addPage(contentPage, general);
        addPage(fileFiltersPage, general);
        addPage(directoryFiltersPage, general);
        addPage(encodingPage, null);
        // finishSetup runs after every addPage. The page fields are already set here, because
        // instance field initializers run before the constructor body even though they are
        // declared below it.
        finishSetup();
    }

    private void load(final ProfileSettings settings) {
        generalPage.applySettings(settings);
        viewPage.loadOptions(settings);
        contentPage.loadFrom(settings.getCompare());
        // Both filter pages get the same filter object from getCompare(): addFilter on load,
        // removeFilter on save.
        fileFiltersPage.addFilter(settings.getCompare().getFilter());
        directoryFiltersPage.addFilter(settings.getCompare().getFilter());
        encodingPage.loadOptions(settings.getEncoding());
    }

    private void save(final ProfileSettings settings) throws InvalidInputException {
        generalPage.fetchSettings(settings);
        viewPage.saveOptions(settings);
        contentPage.saveTo(settings.getCompare());
        fileFiltersPage.removeFilter(settings.getCompare().getFilter());
        directoryFiltersPage.removeFilter(settings.getCompare().getFilter());
        encodingPage.saveOptions(settings.getEncoding());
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
    private final ChangeOverviewOptionsPanel contentPage = new ChangeOverviewOptionsPanel();
    private final FileFiltersPage fileFiltersPage = new FileFiltersPage();
    private final DirectoryFiltersPage directoryFiltersPage = new DirectoryFiltersPage();
    private final FileEncodingOptions encodingPage = new FileEncodingOptions();
}
