/*
 * Preferences panel: the binder is attached to the runner's filtered settings on construction and
 * builds the form. The panel adds a store-defaults checkbox below it. execute writes the form back
 * to the settings, runs the runner only if the box is ticked, and then calls the superclass. init
 * clears the box each time.
 */
package nortania;

import javax.swing.JComponent;

public final class SettingsDialogPanel extends ButtonSupport
{
	private final SettingsPanelBinder      connector;
	private final CheckBoxOption         storeDefaultsOption;
	private final OperationRunner              model;
	private final InputErrorHandler errorHandler;

    public SettingsDialogPanel(
	    OperationRunner     model,
	    SettingsPanelBinder connector,
	    InputErrorHandler errorHandler
	) {
		Checks.checkNotNull(model);
		Checks.checkNotNull(errorHandler);

        this.connector    = connector;
        this.storeDefaultsOption    = new CheckBoxOption(PreferenceLabels.getStoreDefaultsText());
        this.model        = model;
		this.errorHandler = errorHandler;

		title = PreferenceLabels.getPreferencesTitle();
		connector.attach(model.filtered);
    }

	public final JComponent createComponent()
    {
		MnemonicAssigner mnemonics = MnemonicAssigner.createIterative();
		JComponent left  = connector.buildPanel(mnemonics);
		mnemonics.addItem(storeDefaultsOption);

		FormBuilder builder = new FormBuilder();
		builder.addFieldAt();
		builder.addSpacer();
		builder.addRowSpaced();

		builder.addSpacer();

		builder.add(left,  0, 0);
		// The checkbox goes in row 2, below the settings panel in row 0, with the spacer rows
		// between them.
		builder.add(storeDefaultsOption.getComponent(), 2, 0, 1, 1, true, true, true, false);
		return builder.container;
    }

	public final void execute()
    {
		try
		{
			connector.connect(model.filtered);
		}
		catch (InvalidInputException e)
		{
			// After reporting invalid input, the runner and super.execute are both skipped.
			errorHandler.handle(e);
			return;
		}

		if (storeDefaultsOption.isChecked())
		{
			model.run();
		}
        super.execute();
    }

	public final void init()
	{
		super.init();
		// Storing defaults has to be chosen again each time the panel is initialised.
		storeDefaultsOption.setChecked(false);
	}
}
