package nortania;

import javax.swing.JMenu;
import javax.swing.JMenuBar;

/**
 * Builds the main menu bar.
 */
public final class FileCompareMenuBuilder {
  private final ContextMenu toolbarHelper;

  private final BaseAction mainFrameAction;
  private final BaseAction saveAction;
  private final BaseAction commitAction;
  public final SaveFilesAction applyAction;
  private final BaseAction refreshAction;
  private final BaseAction leftEncodingAction;
  private final BaseAction rightEncodingAction;
  private final BaseAction fileCompareAction;
  private final BaseAction frameAction;
  private final BaseAction windowAction;
  private final BaseAction exitAction;

  private final BaseAction optionToggleAction;
  private final BaseAction rightMenuHandler;
  private final BaseAction leftMenuHandler;

  private final BaseAction pasteAction;
  private final BaseAction copyAction;
  private final BaseAction cutAction;
  private final BaseAction viewSettingsAction;
  private final BaseAction viewAction;

  private final BaseAction processAction;

  private final FindAction checkpointAction;
  private final BaseAction leftAction;
  private final BaseAction rightAction;
  private final BaseAction redoAction;
  private final BaseAction undoAction;
  private final JMenu contextMenu;
  private final JMenu helpMenu;


  /**
   * toolbarSeparatorNeeded is not checked and is only handed to SaveFilesAction.
   */
  public FileCompareMenuBuilder(MainFrame frame, TwoFileComparePanel panel, WindowManager filterStates, OperationRunner settings, Runnable toolbarSeparatorNeeded) {
    Checks.checkNotNull(frame);
    Checks.checkNotNull(panel);
    Checks.checkNotNull(filterStates);
    Checks.checkNotNull(settings);

    Dialogs eventBus = ((BaseFrame) frame).eventBus;
    // Collects every action passed to register, so that setToolbarEnabled switches them all
    // together.
    toolbarHelper = new ContextMenu();

    DiffPanel viewPanel = panel.viewPanel;
    mainFrameAction = new NewFileCompareWindowAction(filterStates);
    saveAction = new NewMergeWindowAction(filterStates);
    commitAction = new NewDirectoryComparisonAction(eventBus, filterStates);
    // Only registered actions follow setToolbarEnabled. The others, such as save, commit and the
    // clipboard actions, keep their own enabled state.
    applyAction = (SaveFilesAction) register(new SaveFilesAction(panel, toolbarSeparatorNeeded, eventBus));
    refreshAction = register(new RefreshComparisonAction(panel));
    leftEncodingAction = register(new SetEncodingAction(CompareStrings.getLeftEncodingName(), CompareStrings.getLeftEncodingDescription(), eventBus, panel.leftSelector));
    rightEncodingAction = register(new SetEncodingAction(CompareStrings.getRightEncodingName(), CompareStrings.getRightEncodingDescription(), eventBus, panel.rightSelector));
    fileCompareAction = register(new FileCompareAction(panel, ((BaseFrame) frame).eventBus));
    frameAction = frame.getCloseAction();
    windowAction = new CloseAllWindowsAction(frame, filterStates);
    exitAction = new ExitAction();

    viewAction = new EditorUndoAction(viewPanel);
    viewSettingsAction = new EditorRedoAction(viewPanel);
    cutAction = new EditorCutAction(viewPanel);
    copyAction = new CopyAction(viewPanel);
    pasteAction = new PasteAction(viewPanel);

    leftMenuHandler = viewPanel.leftMenuHandler;
    rightMenuHandler = viewPanel.rightMenuHandler;

    optionToggleAction = register(new OptionToggleItem(viewPanel, ((EditorSettings) settings.filtered).comparisonOptions));

    processAction = register(EditorSettings.createProcessor(viewPanel, settings, InputErrorHandler.getInstance(), ((BaseFrame) frame).eventBus));
    checkpointAction = new FindAction(viewPanel, InputErrorHandler.getInstance(), eventBus);
    // Both actions come from checkpointAction, so they can only be taken after it is constructed.
    leftAction = checkpointAction.leftAction;
    rightAction = checkpointAction.rightAction;
    
    redoAction = viewPanel.redoAction;
    undoAction = viewPanel.undoAction;

    // Built from the window's menu model and shares toolbarHelper, so its actions also follow
    // setToolbarEnabled.
    contextMenu = frame.windowMenu;
    helpMenu = MenuHelper.createHelpMenu(eventBus, frame.actionHub.runner, toolbarHelper);
  }

  public void setToolbarEnabled(boolean b) {
    toolbarHelper.setActionsEnabled(b);
  }

  /**
   * The toolbar order differs from the Edit menu: right comes before left here.
   */
  public ToolPanel createToolBar() {
    ToolPanel toolBar = ToolPanel.create("toolbar");
    toolBar.addAction(applyAction);
    toolBar.addAction(refreshAction);

    toolBar.markSeparator();
    toolBar.addAction(redoAction);
    toolBar.addAction(undoAction);

    toolBar.addAction(optionToggleAction);

    toolBar.markSeparator();
    toolBar.addAction(rightMenuHandler);
    toolBar.addAction(leftMenuHandler);
    return toolBar;
  }

  public JMenuBar createMenuBar() {
    JMenuBar menuBar = new JMenuBar();
    // All menus are added first and mnemonics are assigned last, so the assigner sees every item
    // when choosing keys.
    MnemonicAssigner mnemonics = MnemonicAssigner.create();
    MenuHelper.addMenu(menuBar, createFileMenu(), mnemonics);
    MenuHelper.addMenu(menuBar, createEditMenu(), mnemonics);
    MenuHelper.addMenu(menuBar, createViewMenu(), mnemonics);
    MenuHelper.addMenu(menuBar, createHelpMenu(), mnemonics);
    MenuHelper.addMenu(menuBar, contextMenu, mnemonics);
    MenuHelper.addMenu(menuBar, helpMenu, mnemonics);
    mnemonics.assignMnemonics();
    return menuBar;
  }

  private JMenu createFileMenu() {
    ActionMenuBuilder menu = new ActionMenuBuilder(MenuLabels.fileLabel(), false);
    menu.addItem(mainFrameAction);
    menu.addItem(saveAction);
    menu.addItem(commitAction);
    menu.markSeparatorNeeded();
    menu.addItem(applyAction);
    menu.addItem(refreshAction);
    menu.addItem(fileCompareAction);

    menu.markSeparatorNeeded();
    menu.addItem(frameAction);
    menu.addItem(windowAction);

    // On macOS neither the exit item nor its separator is added.
    if (!Platform.isMacOs()) {
      menu.markSeparatorNeeded();
      menu.addItem(exitAction);
    }

    return menu.getMenu();
  }

  private JMenu createEditMenu() {
    ActionMenuBuilder menu = new ActionMenuBuilder(MenuLabels.editLabel(), false);
    menu.addItem(viewAction);
    menu.addItem(viewSettingsAction);

    menu.markSeparatorNeeded();
    menu.addItem(cutAction);
    menu.addItem(copyAction);
    menu.addItem(pasteAction);

    menu.markSeparatorNeeded();
    menu.addItem(leftMenuHandler);
    menu.addItem(rightMenuHandler);

    menu.markSeparatorNeeded();
    menu.addItem(optionToggleAction);

    menu.markSeparatorNeeded();
    menu.addItem(leftEncodingAction);
    menu.addItem(rightEncodingAction);

    // On macOS the process action is left out of this menu.
    if (!Platform.isMacOs()) {
      menu.markSeparatorNeeded();
      menu.addItem(processAction);
    }

    return menu.getMenu();
  }

  private JMenu createViewMenu() {
    // Labelled with the search label and holds the checkpoint actions.
    ActionMenuBuilder menu = new ActionMenuBuilder(MenuLabels.searchLabel(), false);
    menu.addItem(checkpointAction);
    menu.addItem(leftAction);
    menu.addItem(rightAction);
    return menu.getMenu();
  }

  private JMenu createHelpMenu() {
    // Labelled with the go-to label and holds redo and undo.
    ActionMenuBuilder menu = new ActionMenuBuilder(MenuLabels.goToLabel(), false);
    menu.addItem(redoAction);
    menu.addItem(undoAction);
    return menu.getMenu();
  }

  /**
   * Only SelectionAction instances can be registered. The same action is returned so that it can
   * be assigned to a field.
   */
  private BaseAction register(SelectionAction action) {
    toolbarHelper.add(action);
    return action;
  }

}
