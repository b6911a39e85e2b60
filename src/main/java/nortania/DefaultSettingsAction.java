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
	private final Dialogs sink;

	/**
	 * Current value displayed
	 */
	private ProfileSettingsDialog profile;

	//
	// Construction
	//

	public DefaultSettingsAction(SettingsHolder source, Dialogs sink)
	{
		Checks.checkNotNull(source);
		Checks.checkNotNull(sink);
		this.source = source;
		this.sink = sink;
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
		if (profile == null)
		{
			profile = ProfileSettingsDialog.createDefaultSettings();
		}
		profile.setSettings(source.getSettings());
		sink.showResult(profile);
	}

}
