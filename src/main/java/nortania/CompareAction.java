/*
 * Action that asks the user for two folders or a saved folder pair and starts comparing them.
 * perform shows a NewDirectoryComparePanel seeded with the project list and the current selection
 * item. Once the dialog is confirmed, a chosen saved entry takes priority over the typed left and
 * right files, and the panel's canCompare flag picks between the two launch paths.
 */
package nortania;

public final class CompareAction extends BaseAction {
	private final CompareWindow compareWindow;
	private final SelectionHandler selection;
	private final WindowManager windowManager;
	private final Dialogs dialogs;
	private final ProjectList projectList;

	public CompareAction(ProjectList projectList, CompareWindow compareWindow,
			WindowManager windowManager, SelectionHandler selection, Dialogs dialogs) {
		// Every collaborator is required, so a null fails here at construction rather than later
		// inside perform.
		Checks.checkNotNull(projectList);
		Checks.checkNotNull(compareWindow);
		Checks.checkNotNull(windowManager);
		Checks.checkNotNull(selection);
		Checks.checkNotNull(dialogs);

		this.projectList = projectList;
		this.compareWindow = compareWindow;
		this.selection = selection;
		this.windowManager = windowManager;
		this.dialogs = dialogs;
		setName(DirectoryCompareStrings.getNewCompareName());
		setDescription(DirectoryCompareStrings.getNewCompareDescription());
	}

	public final void perform() {
		NewDirectoryComparePanel settingsPanel =
			new NewDirectoryComparePanel(projectList, selection.selectionItem);

		// A cancelled dialog leaves everything unchanged.
		if (!dialogs.showResult(settingsPanel)) {
			return;
		}

		final FolderPairSettings selectedSource = settingsPanel.getSelectedEntry();

		// When canCompare is true the launcher compares in place; otherwise the comparison opens
		// in a frame of the windowManager.
		if (settingsPanel.canCompare()) {
			// The saved entry wins; without one, a new pair is built from the left and right files
			// typed into the panel.
			if (selectedSource != null) {
				compareWindow.setProfile(selectedSource);
			} else {
				compareWindow.setProfile(FolderPairSettings.createPair(
						settingsPanel.getLeftFile(), settingsPanel
								.getRightFile()));
			}
		} else {
			if (selectedSource != null) {
				CompareWindow.openComparison(selectedSource, windowManager);
			} else {
				CompareWindow.compareDirectories(settingsPanel.getLeftFile(), settingsPanel
						.getRightFile(), windowManager);
			}
		}
	}
}
