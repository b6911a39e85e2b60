package nortania;

/**
 * Settings dialog; load and save hand each page the same part of CompareSettings2 in matching
 * order.
 */
public final class SettingsGroup extends SettingsDialog
{
    public static SettingsGroup createSettings() {
        return new SettingsGroup("Settings");
    }

    public static SettingsGroup createDefaultSettings() {
        return new SettingsGroup("Default Settings");
    }

    private SettingsGroup(final String title) {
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

    private void load(final CompareSettings2 settings) {
        generalPage.load(settings);
        viewPage.load(settings);
        colorPage.load(settings.getCompare());
        fontPage.load(settings.getCompare().getTextOptions());
        editorPage.load(settings.getCompare().getTextOptions());
        shortcutPage.load(settings.getEncoding());
    }

    private void save(final CompareSettings2 settings) throws TaskException {
        generalPage.save(settings);
        viewPage.save(settings);
        colorPage.save(settings.getCompare());
        fontPage.save(settings.getCompare().getTextOptions());
        editorPage.save(settings.getCompare().getTextOptions());
        shortcutPage.save(settings.getEncoding());
    }

    // Overrides.

	@Override
	public final void saveTo(final Persistable object) throws TaskException {
		// The cast requires a CompareSettings2; any other Persistable throws ClassCastException.
		save((CompareSettings2) object);
	}

	@Override
	public final void loadFrom(final Persistable object) {
		load((CompareSettings2) object);
	}

    // Members.

    private final GeneralSettingsPage generalPage = new GeneralSettingsPage();
    private final ViewSettingsPage viewPage = new ViewSettingsPage();
    private final ColorSettingsPage colorPage = new ColorSettingsPage();
    private final FontSettingsPage fontPage = new FontSettingsPage();
    private final EditorSettingsPage editorPage = new EditorSettingsPage();
    private final EncodingSettingsPage shortcutPage = new EncodingSettingsPage();
}
