package nortania;

/**
 * File-menu action "New Directory Comparison": asks for the directories (or a profile) and opens
 * the comparison in a new window.
 */
public final class NewDirectoryComparisonAction extends BaseAction {
	private final Dialogs dialogs;
	private final WindowManager windows;

	public NewDirectoryComparisonAction(Dialogs dialogs, WindowManager windows) {
		Checks.checkNotNull(dialogs);
		Checks.checkNotNull(windows);
		this.dialogs = dialogs;
		this.windows = windows;
		setName(MenuTexts.getNewDirectoryTitle());
		setDescription(MenuTexts.getNewDirectoryDescription());
	}

	/**
	 * Does nothing when the dialog is cancelled; a selected profile takes precedence over the two
	 * typed directories.
	 */
	public final void perform() {
		// With a null pair no directories are preset, so the last used profile is preselected if
		// found.
		NewDirectoryComparePanel settingsPanel = new NewDirectoryComparePanel(ProjectList.getInstance(), null);
		if (!dialogs.showResult(settingsPanel)) {
			return;
		}
		FolderPairSettings selected = settingsPanel.getSelectedEntry();
		if (selected != null) {
			CompareWindow.openComparison(selected, windows);
		} else {
			CompareWindow.compareDirectories(settingsPanel.getLeftFile(), settingsPanel.getRightFile(), windows);
		}
	}
}
