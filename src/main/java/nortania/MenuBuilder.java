/*
 * Builds the actions of a directory comparison window from its host, window manager, settings and
 * progress controller. It lays those same objects out in three toolbars and a six-menu bar.
 * Actions wrapped by register are also handed to the comparison presenter, and setEnabled is
 * forwarded to it. Close, Cancel and the Window menu come from the host or the progress controller
 * rather than being created here. On macOS, Exit and Preferences are left out.
 */
package nortania;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;

/**
 * Creates every action once and shares it among the menus and toolbars.
 */
public final class MenuBuilder {
	/**
	 * The comparison presenter; every action passed through register is registered with it.
	 */
	private final SelectionHandler actionContext;
	private final BaseAction newFileComparisonAction;
	private final BaseAction newMergeAction;
	private final BaseAction compareAction;
	private final BaseAction profileSettingsAction;
	private final BaseAction defaultSettingsAction;
	private final BaseAction refreshAction;
	private final BaseAction syncLeftToRightAction;
	private final BaseAction syncRightToLeftAction;
	private final BaseAction synchronizeAction;
	private final BaseAction closeAction;
	private final BaseAction closeAllAction;
	private final BaseAction exitAction;
	public final BaseAction compareFilesAction;
	private final BaseAction subdirectoryFilesAction;
	private final BaseAction unchangedFilesAction;
	private final BaseAction lineSeparatorAction;
	private final BaseAction showPreviewAction;
	private final BaseAction preferencesAction;
	private final BaseAction nextDifferenceAction;
	private final BaseAction previousDifferenceAction;
	private final BaseAction previewFullAction;
	private final BaseAction copyInformationAction;
	private final BaseAction selectAllAction;
	private final BaseAction selectModifiedAction;
	private final BaseAction cancelAction;
	private final BaseAction saveAsNewProfileAction;
	private final BaseAction profileManagerAction;
	private final JMenu windowMenu;
	private final JMenu helpMenu;

	public MenuBuilder(CompareWindow host, WindowManager frame, SettingsBean settings,
			ProgressController progressMonitor) {
		Checks.checkNotNull(host);
		Dialogs dialogSource = host.dialogs;
		DirectoryComparison comparison = host.comparison;
		actionContext = comparison.presenter;
		// Only SelectionAction instances go through register; plain actions such as the
		// new-window, compare and settings ones are not registered.
		refreshAction = register(new RefreshComparisonAction(host.comparison));
		newFileComparisonAction = new NewFileCompareWindowAction(frame);
		newMergeAction = new NewMergeWindowAction(frame);
		compareAction = new CompareAction(ProjectList.getInstance(), host, frame, actionContext,
				dialogSource);
		profileSettingsAction = new ProfileSettingsAction(host.getComparison(), host.
				sourceFactory, host.comparison, dialogSource);
		defaultSettingsAction = new DefaultSettingsAction(host.getProfileSettings(),
				dialogSource);
		selectAllAction = register(new SelectAllAction());
		selectModifiedAction = register(new SelectModifiedAction());
		syncLeftToRightAction = register(new SyncLeftToRightAction(comparison));
		syncRightToLeftAction = register(new SyncRightToLeftAction(comparison));
		synchronizeAction = register(new SynchronizeDirectoriesAction());
		// The subdirectory option takes the tree and view options directly, while the next two
		// options share one OptionsBinding built over the same tree and options.
		subdirectoryFilesAction = register(new SubdirectoryFilesOption(comparison.tree, AppSettings.
				getInstance().getDirectoryCompare().getViewOptions()));
		OptionsBinding optionsBinding = new OptionsBinding(comparison.tree,
				AppSettings.getInstance().getDirectoryCompare().getViewOptions());
		unchangedFilesAction = register(new UnchangedFilesOption(optionsBinding));
		lineSeparatorAction = register(new LineSeparatorOption(optionsBinding));
		showPreviewAction = register(new ShowPreviewAction(host.sourceFactory));
		nextDifferenceAction = register(new NextFileDifferenceAction(host.sourceFactory));
		previousDifferenceAction = register(new PreviewPreviousDifferenceAction(host.sourceFactory));
		previewFullAction = register(new OptionToggleItem(host.sourceFactory,
				settings.comparisonOptions, host.sourceFactory));
		// Uses the comparison's progress monitor, not the progressMonitor parameter, which only
		// supplies the cancel button.
		compareFilesAction = register(new CompareFilesAction(comparison.progressMonitor,
				host.getExecutor(), host.getLoader(), frame));
		closeAction = host.getCloseAction();
		closeAllAction = new CloseAllWindowsAction(host, frame);
		exitAction = new ExitAction();
		preferencesAction = new EditPreferencesAction();
		copyInformationAction = register(new CopySelectedInformationAction());
		// The progress controller's own cancel button, so the toolbar and the Actions menu share
		// it with that controller.
		cancelAction = progressMonitor.getCancelButton();
		saveAsNewProfileAction = register(new SaveAsNewProfileAction(ProjectList.
				getInstance(), host));
		profileManagerAction = new ManageProfilesAction(ProjectList.getInstance(), dialogSource);
		// The window's own Window menu (built from its menu model), as in the other frames.
		windowMenu = host.windowMenu;
		// Built here rather than taken from the host, unlike the Window menu.
		helpMenu = MenuHelper.createHelpMenu(dialogSource, comparison.executor, actionContext);
	}

	public final void setEnabled(boolean enabled) {
		// Forwards to the presenter that holds the registered actions.
		actionContext.setEnabled(enabled);
	}

	public final ToolPanel createToolBar() {
		ToolPanel toolbar = ToolPanel.create("toolbar");
		// Order is cancel and refresh, compare files, show preview, synchronize, then
		// right-to-left before left-to-right, with markSeparator between groups; the Actions menu
		// lists the two sync directions the other way round.
		toolbar.addAction(cancelAction);
		toolbar.addAction(refreshAction);
		toolbar.markSeparator();
		toolbar.addAction(compareFilesAction);
		toolbar.markSeparator();
		toolbar.addAction(showPreviewAction);
		toolbar.markSeparator();
		toolbar.addAction(synchronizeAction);
		toolbar.markSeparator();
		toolbar.addAction(syncRightToLeftAction);
		toolbar.addAction(syncLeftToRightAction);
		return toolbar;
	}

	public final ToolPanel createFileTableBar(JComponent addressBar) {
		ToolPanel toolbar = ToolPanel.create("fileTable");
		// The address bar comes first, then a separator and the three view options, the same
		// objects the View menu shows.
		toolbar.addComponent(addressBar, true);
		toolbar.markSeparator();
		toolbar.addAction(subdirectoryFilesAction);
		toolbar.addAction(unchangedFilesAction);
		toolbar.addAction(lineSeparatorAction);
		return toolbar;
	}

	public final JComponent createPreviewBar() {
		ToolPanel toolbar = ToolPanel.create("preview");
		// Previous comes before next here, the reverse of the Preview menu.
		toolbar.addAction(previousDifferenceAction);
		toolbar.addAction(nextDifferenceAction);
		return toolbar;
	}

	public final JMenuBar createMenuBar() {
		JMenuBar menuBar = new JMenuBar();
		// Menus are added as File, Actions, View, Preview, Window, Help through one
		// MnemonicAssigner; assignMnemonics runs once, after every menu is in place.
		MnemonicAssigner mnemonics = MnemonicAssigner.create();
		MenuHelper.addMenu(menuBar, createFileMenu(), mnemonics);
		MenuHelper.addMenu(menuBar, createActionsMenu(), mnemonics);
		MenuHelper.addMenu(menuBar, createViewMenu(), mnemonics);
		MenuHelper.addMenu(menuBar, createPreviewMenu(), mnemonics);
		MenuHelper.addMenu(menuBar, windowMenu, mnemonics);
		MenuHelper.addMenu(menuBar, helpMenu, mnemonics);
		mnemonics.assignMnemonics();
		return menuBar;
	}

	private BaseAction register(SelectionAction item) {
		// SelectionAction is a BaseAction, so the registered item is returned unchanged for
		// storing in a field.
		actionContext.register(item);
		return item;
	}

	private JMenu createFileMenu() {
		ActionMenuBuilder fileMenu = new ActionMenuBuilder(MenuLabels.fileLabel(), false);
		fileMenu.addItem(newFileComparisonAction);
		fileMenu.addItem(newMergeAction);
		fileMenu.addItem(compareAction);
		// Separators are requested between groups with markSeparatorNeeded rather than added as
		// items.
		fileMenu.markSeparatorNeeded();
		fileMenu.addItem(synchronizeAction);
		fileMenu.markSeparatorNeeded();
		fileMenu.addItem(saveAsNewProfileAction);
		fileMenu.addItem(profileManagerAction);
		fileMenu.markSeparatorNeeded();
		fileMenu.addItem(profileSettingsAction);
		fileMenu.addItem(defaultSettingsAction);
		fileMenu.markSeparatorNeeded();
		fileMenu.addItem(closeAction);
		fileMenu.addItem(closeAllAction);
		// Exit and its separator are added only when not on macOS.
		if (!Platform.isMacOs()) {
			fileMenu.markSeparatorNeeded();
			fileMenu.addItem(exitAction);
		}
		return fileMenu.getMenu();
	}

	private JMenu createActionsMenu() {
		ActionMenuBuilder actionsMenu = new ActionMenuBuilder(MenuLabels.actionsLabel(),
				false);
		actionsMenu.addItem(cancelAction);
		actionsMenu.markSeparatorNeeded();
		actionsMenu.addItem(syncLeftToRightAction);
		actionsMenu.addItem(syncRightToLeftAction);
		actionsMenu.markSeparatorNeeded();
		actionsMenu.addItem(compareFilesAction);
		actionsMenu.markSeparatorNeeded();
		actionsMenu.addItem(selectAllAction);
		actionsMenu.addItem(selectModifiedAction);
		actionsMenu.addItem(copyInformationAction);
		// The Preferences item is also left out on macOS.
		if (!Platform.isMacOs()) {
			actionsMenu.markSeparatorNeeded();
			actionsMenu.addItem(preferencesAction);
		}
		return actionsMenu.getMenu();
	}

	private JMenu createViewMenu() {
		ActionMenuBuilder viewMenu = new ActionMenuBuilder(MenuLabels.viewLabel(), false);
		// The same option actions as the file table bar, followed by show preview and refresh.
		viewMenu.addItem(subdirectoryFilesAction);
		viewMenu.addItem(unchangedFilesAction);
		viewMenu.addItem(lineSeparatorAction);
		viewMenu.markSeparatorNeeded();
		viewMenu.addItem(showPreviewAction);
		viewMenu.markSeparatorNeeded();
		viewMenu.addItem(refreshAction);
		return viewMenu.getMenu();
	}

	private JMenu createPreviewMenu() {
		ActionMenuBuilder previewMenu = new ActionMenuBuilder(MenuLabels.previewLabel(),
				false);
		previewMenu.addItem(nextDifferenceAction);
		previewMenu.addItem(previousDifferenceAction);
		previewMenu.markSeparatorNeeded();
		// previewFullAction is the OptionToggleItem built over the comparison options.
		previewMenu.addItem(previewFullAction);
		return previewMenu.getMenu();
	}
}
