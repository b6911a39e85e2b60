package nortania;

/**
 * Action that displays the default settings for a profile
 */
public final class DefaultSettingsAction extends BaseAction
{

	//
	// Fields
	//

	/**
	 * Retrieves values to show
	 */
	private final SettingsHolder source;

	/**
	 * Displays dialog
	 */
	private final Dialogs dialogs;

	/**
	 * Current value displayed
	 */
	private ProfileSettingsDialog settingsDialog;

	//
	// Construction
	//

	public DefaultSettingsAction(SettingsHolder source, Dialogs dialogs)
	{
		Checks.checkNotNull(source);
		Checks.checkNotNull(dialogs);
		this.source = source;
		this.dialogs = dialogs;
		setName(Localizer.localize("Default Settings"));
		setDescription("Configure default profile settings.");
	}

	//
	// Implementation
	//

	public final void perform()
	{
		// The dialog model is created once and then refreshed from the current settings each time
		// the action runs.
		if (settingsDialog == null)
		{
			settingsDialog = ProfileSettingsDialog.createDefaultSettings();
		}
		settingsDialog.setSettings(source.getSettings());
		dialogs.showResult(settingsDialog);
	}

}
