package nortania;

import javax.swing.JComponent;

public interface SettingsPanelBinder
{
	/**
	 * Called from the SettingsDialogPanel constructor, before buildPanel.
	 */
	void attach(Persistable persistable);
	/**
	 * Throws InvalidInputException on failure; SettingsDialogPanel then skips the rest of apply.
	 */
	void connect(Persistable persistable) throws InvalidInputException;
	JComponent buildPanel(MnemonicAssigner mnemonics);
}
