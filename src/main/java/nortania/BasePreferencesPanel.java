package nortania;

import javax.swing.JComponent;

/**
 * Dialog panel with a title, the content of createPanel and an OK button.
 */
public abstract class BasePreferencesPanel extends BaseDialogPanel {
	public abstract JComponent createPanel();

	/**
	 * Final, so subclasses give content only through createPanel.
	 */
	public final JComponent createContent() {
		return createPanel();
	}
}
