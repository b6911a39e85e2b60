package nortania;

public final class CompareAction extends BaseAction {
	private final CompareWindow resultWriter;
	private final SelectionHandler selection;
	private final WindowManager parent;
	private final Dialogs confirmer;
	private final ProjectList session;

	public CompareAction(ProjectList session, CompareWindow resultWriter,
			WindowManager parent, SelectionHandler selection, Dialogs confirmer) {
		Checks.checkNotNull(session);
		Checks.checkNotNull(resultWriter);
		Checks.checkNotNull(parent);
		Checks.checkNotNull(selection);
		Checks.checkNotNull(confirmer);

		this.session = session;
		this.resultWriter = resultWriter;
		this.selection = selection;
		this.parent = parent;
		this.confirmer = confirmer;
		setName(DirectoryCompareStrings.getNewCompareName());
		setDescription(DirectoryCompareStrings.getNewCompareDescription());
	}

	/**
	 * Shows the settings panel; does nothing if it is cancelled. Otherwise a selected pair takes
	 * precedence over the two typed file names.
	 */
	public final void perform() {
		NewDirectoryComparePanel settingsPanel =
			new NewDirectoryComparePanel(session, selection.selectionItem);

		if (!confirmer.showResult(settingsPanel)) {
			return;
		}

		final FolderPairSettings selectedSource = settingsPanel.getSelectedEntry();

		// When canCompare is true the launcher compares in place; otherwise the comparison opens
		// in a frame of the parent.
		if (settingsPanel.canCompare()) {
			if (selectedSource != null) {
				resultWriter.setProfile(selectedSource);
			} else {
				resultWriter.setProfile(FolderPairSettings.createPair(
						settingsPanel.getLeftFile(), settingsPanel
								.getRightFile()));
			}
		} else {
			if (selectedSource != null) {
				CompareWindow.openComparison(selectedSource, parent);
			} else {
				CompareWindow.compareDirectories(settingsPanel.getLeftFile(), settingsPanel
						.getRightFile(), parent);
			}
		}
	}
}
