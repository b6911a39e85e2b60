package nortania;

/**
 * "Compare" action of the 3-way merge window: compares the files chosen in the panel's three
 * fields (the panel warns about missing or equal files).
 */
public final class ComparePanelAction extends SelectionAction {
	private final ThreeFileComparePanel panel;

	public ComparePanelAction(ThreeFileComparePanel panel, Dialogs sink) {
		Checks.checkNotNull(panel);
		Checks.checkNotNull(sink);
		this.panel = panel;
		setName("Compare");
		setDescription("Compares the left, right and merge file");
		setIcon(FileCompareIcons.getCompareIcon());
	}

	public final void perform(Item item) {
		// The item is ignored; the files come from the panel's fields.
		panel.compare();
	}

	public final boolean isEnabledFor(Item item) {
		// Always enabled; the panel checks the chosen files when it compares.
		return true;
	}
}
