/*
 * Builds the menu bar and toolbar of a two-file comparison window from one set of actions created
 * in the constructor. The actions are built against the panel's DiffPanel or taken from it, from
 * the frame, or from the find action. Those passed through register are also added to a
 * ContextMenu, so setToolbarEnabled turns that group on or off together. createMenuBar adds the
 * File, Edit, Search, Go To, Window and Help menus through one mnemonic assigner and assigns
 * mnemonics only after all six are added. The toolbar and menus are filled with the same action
 * instances.
 */
package nortania;

import javax.swing.JMenu;
import javax.swing.JMenuBar;

/**
 * Builds the main menu bar.
 */
public final class FileCompareMenuBuilder {
  /**
   * Holds every action passed to register, so they can be enabled or disabled as a group; the help
   * menu is built with it too.
   */
  private final ContextMenu toolbarHelper;

  private final BaseAction newFileComparisonAction;
  private final BaseAction newMergeAction;
  private final BaseAction newDirectoryComparisonAction;
  public final SaveFilesAction saveAction;
  private final BaseAction refreshAction;
  private final BaseAction leftEncodingAction;
  private final BaseAction rightEncodingAction;
  private final BaseAction fileCompareAction;
  private final BaseAction closeAction;
  private final BaseAction closeAllAction;
  private final BaseAction exitAction;

  private final BaseAction optionToggleAction;
  private final BaseAction rightMenuHandler;
  private final BaseAction leftMenuHandler;

  private final BaseAction pasteAction;
  private final BaseAction copyAction;
  private final BaseAction cutAction;
  private final BaseAction editorRedoAction;
  private final BaseAction editorUndoAction;

  private final BaseAction processAction;

  private final FindAction findAction;
  private final BaseAction findNextAction;
  private final BaseAction findPreviousAction;
  private final BaseAction previousDifferenceAction;
  private final BaseAction nextDifferenceAction;
  private final JMenu windowMenu;
  private final JMenu helpMenu;


  /**
   * toolbarSeparatorNeeded is not checked and is only handed to SaveFilesAction.
   */
  public FileCompareMenuBuilder(MainFrame frame, TwoFileComparePanel panel, WindowManager windowManager, OperationRunner settings, Runnable toolbarSeparatorNeeded) {
    Checks.checkNotNull(frame);
    Checks.checkNotNull(panel);
    Checks.checkNotNull(windowManager);
    Checks.checkNotNull(settings);

    // The frame's event bus serves as the Dialogs object given to each action that shows dialogs.
    Dialogs dialogs = ((BaseFrame) frame).eventBus;
    toolbarHelper = new ContextMenu();

    DiffPanel viewPanel = panel.viewPanel;
    newFileComparisonAction = new NewFileCompareWindowAction(windowManager);
    newMergeAction = new NewMergeWindowAction(windowManager);
    newDirectoryComparisonAction = new NewDirectoryComparisonAction(dialogs, windowManager);
    // register returns BaseAction, so the cast restores the SaveFilesAction type for the public
    // field.
    saveAction = (SaveFilesAction) register(new SaveFilesAction(panel, toolbarSeparatorNeeded, dialogs));
    refreshAction = register(new RefreshComparisonAction(panel));
    leftEncodingAction = register(new SetEncodingAction(CompareStrings.getLeftEncodingName(), CompareStrings.getLeftEncodingDescription(), dialogs, panel.leftSelector));
    rightEncodingAction = register(new SetEncodingAction(CompareStrings.getRightEncodingName(), CompareStrings.getRightEncodingDescription(), dialogs, panel.rightSelector));
    fileCompareAction = register(new FileCompareAction(panel, ((BaseFrame) frame).eventBus));
    // Close comes from the frame rather than being created here, so it matches the frame's own
    // close behaviour.
    closeAction = frame.getCloseAction();
    closeAllAction = new CloseAllWindowsAction(frame, windowManager);
    exitAction = new ExitAction();

    editorUndoAction = new EditorUndoAction(viewPanel);
    editorRedoAction = new EditorRedoAction(viewPanel);
    cutAction = new EditorCutAction(viewPanel);
    copyAction = new CopyAction(viewPanel);
    pasteAction = new PasteAction(viewPanel);

    // These handlers belong to the view panel and are reused, so the toolbar and Edit menu hold
    // the panel's own instances.
    leftMenuHandler = viewPanel.leftMenuHandler;
    rightMenuHandler = viewPanel.rightMenuHandler;

    // The comparison options come from the runner's filtered settings, cast to EditorSettings.
    optionToggleAction = register(new OptionToggleItem(viewPanel, ((EditorSettings) settings.filtered).comparisonOptions));

    processAction = register(EditorSettings.createProcessor(viewPanel, settings, InputErrorHandler.getInstance(), ((BaseFrame) frame).eventBus));
    findAction = new FindAction(viewPanel, InputErrorHandler.getInstance(), dialogs);
    // Both actions come from findAction, so they can only be taken after it is constructed.
    findNextAction = findAction.findNextAction;
    findPreviousAction = findAction.findPreviousAction;
    
    previousDifferenceAction = viewPanel.previousDifferenceAction;
    nextDifferenceAction = viewPanel.nextDifferenceAction;

    windowMenu = frame.windowMenu;
    // The help menu is built with the same ContextMenu that holds the registered actions.
    helpMenu = MenuHelper.createHelpMenu(dialogs, frame.actionHub.runner, toolbarHelper);
  }

  public void setToolbarEnabled(boolean b) {
    toolbarHelper.setActionsEnabled(b);
  }

  public ToolPanel createToolBar() {
    ToolPanel toolBar = ToolPanel.create("toolbar");
    toolBar.addAction(saveAction);
    toolBar.addAction(refreshAction);

    // Separators are only marked here and are placed by ToolPanel between the save/refresh,
    // navigation and handler groups.
    toolBar.markSeparator();
    toolBar.addAction(previousDifferenceAction);
    toolBar.addAction(nextDifferenceAction);

    toolBar.addAction(optionToggleAction);

    toolBar.markSeparator();
    // The toolbar lists the right handler before the left, while the Edit menu lists left before
    // right.
    toolBar.addAction(rightMenuHandler);
    toolBar.addAction(leftMenuHandler);
    return toolBar;
  }

  public JMenuBar createMenuBar() {
    JMenuBar menuBar = new JMenuBar();
    MnemonicAssigner mnemonics = MnemonicAssigner.create();
    MenuHelper.addMenu(menuBar, createFileMenu(), mnemonics);
    MenuHelper.addMenu(menuBar, createEditMenu(), mnemonics);
    MenuHelper.addMenu(menuBar, createSearchMenu(), mnemonics);
    MenuHelper.addMenu(menuBar, createGoToMenu(), mnemonics);
    MenuHelper.addMenu(menuBar, windowMenu, mnemonics);
    MenuHelper.addMenu(menuBar, helpMenu, mnemonics);
    // Runs once, after all six menus are added, so mnemonics are chosen across the whole bar.
    mnemonics.assignMnemonics();
    return menuBar;
  }

  private JMenu createFileMenu() {
    ActionMenuBuilder menu = new ActionMenuBuilder(MenuLabels.fileLabel(), false);
    menu.addItem(newFileComparisonAction);
    menu.addItem(newMergeAction);
    menu.addItem(newDirectoryComparisonAction);
    menu.markSeparatorNeeded();
    menu.addItem(saveAction);
    menu.addItem(refreshAction);
    menu.addItem(fileCompareAction);

    menu.markSeparatorNeeded();
    menu.addItem(closeAction);
    menu.addItem(closeAllAction);

    // On macOS the File menu ends after Close All, without a separator or Exit item.
    if (!Platform.isMacOs()) {
      menu.markSeparatorNeeded();
      menu.addItem(exitAction);
    }

    return menu.getMenu();
  }

  private JMenu createEditMenu() {
    ActionMenuBuilder menu = new ActionMenuBuilder(MenuLabels.editLabel(), false);
    menu.addItem(editorUndoAction);
    menu.addItem(editorRedoAction);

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

    // On macOS the process action and its separator are left out of the Edit menu.
    if (!Platform.isMacOs()) {
      menu.markSeparatorNeeded();
      menu.addItem(processAction);
    }

    return menu.getMenu();
  }

  private JMenu createSearchMenu() {
    ActionMenuBuilder menu = new ActionMenuBuilder(MenuLabels.searchLabel(), false);
    menu.addItem(findAction);
    menu.addItem(findNextAction);
    menu.addItem(findPreviousAction);
    return menu.getMenu();
  }

  private JMenu createGoToMenu() {
    ActionMenuBuilder menu = new ActionMenuBuilder(MenuLabels.goToLabel(), false);
    menu.addItem(previousDifferenceAction);
    menu.addItem(nextDifferenceAction);
    return menu.getMenu();
  }

  /**
   * Only SelectionAction instances can be registered; each is added to toolbarHelper and returned
   * unchanged as a BaseAction.
   */
  private BaseAction register(SelectionAction action) {
    toolbarHelper.add(action);
    return action;
  }

}
