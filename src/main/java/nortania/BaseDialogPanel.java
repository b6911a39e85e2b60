package nortania;

/**
 * Button-bar dialog panel with a single default OK button. The content is built when the dialog
 * window first initializes the panel, after the subclass constructor has run.
 */
public abstract class BaseDialogPanel extends MnemonicButtonBarPanel {
	private boolean built;

	public void init() {
		// Guard so a second init does not build the content twice.
		if (!built) {
			built = true;
			initialize();
		}
	}

	public void layoutButtons(ToolbarBuilder toolbar, MnemonicAssigner mnemonics) {
		addAction(Resources.getOkText(), ACCEPT, DialogResult.AFFIRMATION, toolbar, mnemonics, true);
	}
}
