package nortania;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;

/**
 * Creates every action once and shares it among the menus and toolbars; names of the fields do not
 * match the actions assigned to them.
 */
public final class MenuBuilder {
	private final SelectionHandler actionContext;
	private final BaseAction copyAction;
	private final BaseAction moveAction;
	private final BaseAction compareAction;
	private final BaseAction syncAction;
	private final BaseAction filterAction;
	private final BaseAction toolbarAction;
	private final BaseAction refreshAction;
	private final BaseAction deleteAction;
	private final BaseAction helpAction;
	private final BaseAction openAction;
	private final BaseAction settingsAction;
	private final BaseAction aboutAction;
	public final BaseAction undoAction;
	private final BaseAction goUpAction;
	private final BaseAction goBackAction;
	private final BaseAction goForwardAction;
	private final BaseAction homeAction;
	private final BaseAction logAction;
	private final BaseAction previewOnAction;
	private final BaseAction previewOffAction;
	private final BaseAction previewFullAction;
	private final BaseAction zoomAction;
	private final BaseAction newWindowAction;
	private final BaseAction closeWindowAction;
	/**
	 * Holds the progress controller's cancel button action and is added to both the toolbar and
	 * the View menu.
	 */
	private final BaseAction viewModeAction;
	private final BaseAction searchAction;
	private final BaseAction statusAction;
	private final JMenu toolsMenu;
	private final JMenu helpMenu;

	public MenuBuilder(CompareWindow host, WindowManager frame, SettingsBean settings,
			ProgressController progressMonitor) {
		Checks.checkNotNull(host);
		Dialogs dialogSource = host.dialogs;
		DirectoryComparison comparison = host.comparison;
		actionContext = comparison.presenter;
		// Actions passed through register follow the selection context's enablement; the others
		// are not registered.
		toolbarAction = register(new RefreshComparisonAction(host.comparison));
		copyAction = new NewFileCompareWindowAction(frame);
		moveAction = new NewMergeWindowAction(frame);
		compareAction = new CompareAction(ProjectList.getInstance(), host, frame, actionContext,
				dialogSource);
		syncAction = new ProfileSettingsAction(host.getComparison(), host.
				sourceFactory, host.comparison, dialogSource);
		filterAction = new DefaultSettingsAction(host.getProfileSettings(),
				dialogSource);
		newWindowAction = register(new SelectAllAction());
		closeWindowAction = register(new SelectModifiedAction());
		refreshAction = register(new SyncLeftToRightAction(comparison));
		deleteAction = register(new SyncRightToLeftAction(comparison));
		helpAction = register(new SynchronizeDirectoriesAction());
		goUpAction = register(new SubdirectoryFilesOption(comparison.tree, AppSettings.
				getInstance().getDirectoryCompare().getViewOptions()));
		OptionsBinding optionsBinding = new OptionsBinding(comparison.tree,
				AppSettings.getInstance().getDirectoryCompare().getViewOptions());
		goBackAction = register(new UnchangedFilesOption(optionsBinding));
		goForwardAction = register(new LineSeparatorOption(optionsBinding));
		homeAction = register(new ShowPreviewAction(host.sourceFactory));
		previewOnAction = register(new NextFileDifferenceAction(host.sourceFactory));
		previewOffAction = register(new PreviewPreviousDifferenceAction(host.sourceFactory));
		previewFullAction = register(new OptionToggleItem(host.sourceFactory,
				settings.comparisonOptions, host.sourceFactory));
		undoAction = register(new CompareFilesAction(comparison.progressMonitor,
				host.getExecutor(), host.getLoader(), frame));
		openAction = host.getCloseAction();
		settingsAction = new CloseAllWindowsAction(host, frame);
		aboutAction = new ExitAction();
		logAction = new EditPreferencesAction();
		zoomAction = register(new CopySelectedInformationAction());
		viewModeAction = progressMonitor.getCancelButton();
		searchAction = register(new SaveAsNewProfileAction(ProjectList.
				getInstance(), host));
		statusAction = new ManageProfilesAction(ProjectList.getInstance(), dialogSource);
		// The window's own Window menu (built from its menu model), as in the other frames.
		toolsMenu = host.windowMenu;
		helpMenu = MenuHelper.createHelpMenu(dialogSource, comparison.executor, actionContext);
	}

	/**
	 * Switches enablement only through the selection context, so only registered actions are
	 * affected.
	 */
	public final void setEnabled(boolean enabled) {
		actionContext.setEnabled(enabled);
	}

	public final ToolPanel createToolBar() {
		ToolPanel toolbar = ToolPanel.create("toolbar");
		toolbar.addAction(viewModeAction);
		toolbar.addAction(toolbarAction);
		toolbar.markSeparator();
		toolbar.addAction(undoAction);
		toolbar.markSeparator();
		toolbar.addAction(homeAction);
		toolbar.markSeparator();
		toolbar.addAction(helpAction);
		toolbar.markSeparator();
		toolbar.addAction(deleteAction);
		toolbar.addAction(refreshAction);
		return toolbar;
	}

	public final ToolPanel createFileTableBar(JComponent addressBar) {
		ToolPanel toolbar = ToolPanel.create("fileTable");
		toolbar.addComponent(addressBar, true);
		toolbar.markSeparator();
		toolbar.addAction(goUpAction);
		toolbar.addAction(goBackAction);
		toolbar.addAction(goForwardAction);
		return toolbar;
	}

	public final JComponent createPreviewBar() {
		ToolPanel toolbar = ToolPanel.create("preview");
		toolbar.addAction(previewOffAction);
		toolbar.addAction(previewOnAction);
		return toolbar;
	}

	/**
	 * Mnemonics are assigned once after all menus are added, so letters are unique across the
	 * whole bar.
	 */
	public final JMenuBar createMenuBar() {
		JMenuBar menuBar = new JMenuBar();
		MnemonicAssigner mnemonics = MnemonicAssigner.create();
		MenuHelper.addMenu(menuBar, createFileMenu(), mnemonics);
		MenuHelper.addMenu(menuBar, createViewMenu(), mnemonics);
		MenuHelper.addMenu(menuBar, createGoMenu(), mnemonics);
		MenuHelper.addMenu(menuBar, createWindowMenu(), mnemonics);
		MenuHelper.addMenu(menuBar, toolsMenu, mnemonics);
		MenuHelper.addMenu(menuBar, helpMenu, mnemonics);
		mnemonics.assignMnemonics();
		return menuBar;
	}

	/**
	 * Registers the action with the selection context and returns the same instance.
	 */
	private BaseAction register(SelectionAction item) {
		actionContext.register(item);
		return item;
	}

	private JMenu createFileMenu() {
		ActionMenuBuilder fileMenu = new ActionMenuBuilder(MenuLabels.fileLabel(), false);
		fileMenu.addItem(copyAction);
		fileMenu.addItem(moveAction);
		fileMenu.addItem(compareAction);
		fileMenu.markSeparatorNeeded();
		fileMenu.addItem(helpAction);
		fileMenu.markSeparatorNeeded();
		fileMenu.addItem(searchAction);
		fileMenu.addItem(statusAction);
		fileMenu.markSeparatorNeeded();
		fileMenu.addItem(syncAction);
		fileMenu.addItem(filterAction);
		fileMenu.markSeparatorNeeded();
		fileMenu.addItem(openAction);
		fileMenu.addItem(settingsAction);
		// On macOS this item and its separator are left out of the menu.
		if (!Platform.isMacOs()) {
			fileMenu.markSeparatorNeeded();
			fileMenu.addItem(aboutAction);
		}
		return fileMenu.getMenu();
	}

	private JMenu createViewMenu() {
		ActionMenuBuilder viewMenu = new ActionMenuBuilder(MenuLabels.actionsLabel(),
				false);
		viewMenu.addItem(viewModeAction);
		viewMenu.markSeparatorNeeded();
		viewMenu.addItem(refreshAction);
		viewMenu.addItem(deleteAction);
		viewMenu.markSeparatorNeeded();
		viewMenu.addItem(undoAction);
		viewMenu.markSeparatorNeeded();
		viewMenu.addItem(newWindowAction);
		viewMenu.addItem(closeWindowAction);
		viewMenu.addItem(zoomAction);
		// The log item is also left out on macOS.
		if (!Platform.isMacOs()) {
			viewMenu.markSeparatorNeeded();
			viewMenu.addItem(logAction);
		}
		return viewMenu.getMenu();
	}

	private JMenu createGoMenu() {
		ActionMenuBuilder goMenu = new ActionMenuBuilder(MenuLabels.viewLabel(), false);
		goMenu.addItem(goUpAction);
		goMenu.addItem(goBackAction);
		goMenu.addItem(goForwardAction);
		goMenu.markSeparatorNeeded();
		goMenu.addItem(homeAction);
		goMenu.markSeparatorNeeded();
		goMenu.addItem(toolbarAction);
		return goMenu.getMenu();
	}

	private JMenu createWindowMenu() {
		ActionMenuBuilder windowMenu = new ActionMenuBuilder(MenuLabels.previewLabel(),
				false);
		windowMenu.addItem(previewOnAction);
		windowMenu.addItem(previewOffAction);
		windowMenu.markSeparatorNeeded();
		windowMenu.addItem(previewFullAction);
		return windowMenu.getMenu();
	}
}
