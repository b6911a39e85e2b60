/*
 * Builds the actions, toolbar and menu bar for a three-way merge window. The constructor creates
 * or fetches each action once from the frame, panel, view and window manager. Toolbar and menus
 * therefore share the same action objects and their enabled state. SelectionAction instances are
 * also registered with a context menu, which setEnabled controls. buildMenuBar assigns mnemonics
 * in one pass, after all menus have been added.
 */
package nortania;

import javax.swing.JMenu;
import javax.swing.JMenuBar;

public final class MergeWindowMenuBuilder
{
  /**
   * Collects the registered SelectionAction instances and is also handed to the help menu.
   */
  private final ContextMenu contextMenu;
  public final ComparePanelAction compareAction;
  public final SaveMergeFilesAction saveAction;
  private final BaseAction newFileComparisonAction;
  private final BaseAction newMergeAction;
  private final BaseAction newDirectoryComparisonAction;
  private final BaseAction refreshAction;
  private final BaseAction leftEncodingAction;
  private final BaseAction mergeEncodingAction;
  private final BaseAction rightEncodingAction;
  private final BaseAction autoMergeAction;
  private final BaseAction closeAction;
  private final BaseAction closeAllAction;
  private final BaseAction exitAction;
  private final BaseAction optionAction;
  private final BaseAction compareWithBaseAction;
  private final BaseAction compareModeAction;
  private final BaseAction pasteAction;
  private final BaseAction copyAction;
  private final BaseAction cutAction;
  private final BaseAction editorUndoAction;
  private final BaseAction editorRedoAction;
  private final BaseAction findNextAction;
  private final BaseAction findPreviousAction;
  private final BaseAction takeRightAction;
  private final BaseAction takeLeftAction;
  private final BaseAction gotoPreviousAction;
  private final BaseAction gotoNextAction;
  private final BaseAction leftCenterAction;
  private final BaseAction allPanesAction;
  private final BaseAction rightCenterAction;
  private final FindAction findAction;
  private final JMenu windowMenu;
  private final JMenu helpMenu;

  public MergeWindowMenuBuilder(CompareFrame aFrame, ThreeFileComparePanel panel, WindowManager windowManager, OperationRunner swingOp)
  {
    // All four arguments are required; a null argument fails here, before any action is created.
    Checks.checkNotNull(aFrame);
    Checks.checkNotNull(panel);
    Checks.checkNotNull(windowManager);
    Checks.checkNotNull(swingOp);
    // The frame's eventBus is passed as the Dialogs sink to every action that reports through one.
    Dialogs sink = aFrame.eventBus;
    contextMenu = new ContextMenu();
    // The cast assumes the runner's filtered value is always a MergeWindowSettings; any other
    // type throws ClassCastException here.
    MergeWindowSettings settings = (MergeWindowSettings)swingOp.filtered;
    ThreePaneView view = panel.view;
    newFileComparisonAction = new NewFileCompareWindowAction(windowManager);
    newMergeAction = new NewMergeWindowAction(windowManager);
    newDirectoryComparisonAction = new NewDirectoryComparisonAction(sink, windowManager);
    // register returns BaseAction, so this cast restores the concrete type for the public field.
    compareAction = (ComparePanelAction)register(new ComparePanelAction(panel, sink));
    // Unlike compare and refresh, save is not registered with the context menu.
    saveAction = new SaveMergeFilesAction(panel, sink);
    refreshAction = register(new RefreshComparisonAction(panel));
    // Each encoding action is bound to one of the panel's selectors: left, base (labelled merge)
    // and right.
    leftEncodingAction = register(new SetEncodingAction(MergeTexts.getSetLeftEncodingLabel(), MergeTexts.getSetLeftEncodingTooltip(), sink, panel.leftSelector));
    mergeEncodingAction = register(new SetEncodingAction(MergeTexts.getSetMergeEncodingLabel(), MergeTexts.getSetMergeEncodingTooltip(), sink, panel.baseSelector));
    rightEncodingAction = register(new SetEncodingAction(MergeTexts.getSetRightEncodingLabel(), MergeTexts.getSetRightEncodingTooltip(), sink, panel.rightSelector));
    // Auto-merge, the option toggle, compare-with-base and compare mode all read the same settings
    // object taken from the runner.
    autoMergeAction = new AutoMergeAction(view, settings);
    // Reuses the frame's own close action instance instead of creating one.
    closeAction = aFrame.getCloseAction();
    closeAllAction = new CloseAllWindowsAction(aFrame, windowManager);
    exitAction = new ExitAction();
    editorUndoAction = new EditorUndoAction(view);
    editorRedoAction = new EditorRedoAction(view);
    cutAction = new EditorCutAction(view);
    copyAction = new CopyAction(view);
    pasteAction = new PasteAction(view);
    takeLeftAction = new ThreeWayTakeLeftAction(view);
    takeRightAction = new ThreeWayTakeRightAction(view);
    optionAction = register(new OptionToggleItem(view, settings.getOrCreateCompareSettings().comparisonOptions));
    compareWithBaseAction = register(new CompareWithBaseToggleAction(view, settings));
    // Built by a factory on MergeWindowSettings from the runner and the shared input error
    // handler; it appears only in the Edit menu on non-macOS platforms.
    compareModeAction = register(MergeWindowSettings.createProcessor(view, swingOp, InputErrorHandler.getInstance(), sink));
    findAction = new FindAction(view, InputErrorHandler.getInstance(), sink);
    // The left and right checkpoint items come from the same FindAction so all three View
    // menu entries act on one shared state.
    findNextAction = findAction.findNextAction;
    findPreviousAction = findAction.findPreviousAction;
    // Block navigation goes through the panel's view controller rather than the view.
    gotoPreviousAction = GotoPreviousBlockAction.create(panel.viewController);
    gotoNextAction = GotoNextBlockAction.create(panel.viewController);
    leftCenterAction = new LeftCenterOption(view);
    allPanesAction = new AllPanesLayoutAction(view);
    rightCenterAction = new RightCenterAction(view);
    // The Window menu is the frame's own one (its actions and the open windows), added to the menu
    // bar as is.
    windowMenu = aFrame.windowMenu;
    helpMenu = MenuHelper.createHelpMenu(sink, aFrame.undoManager.runner, contextMenu);
  }

  /**
   * Forwards to the context menu only; no other field of this builder is touched.
   */
  public final void setEnabled(boolean b)
  {
    contextMenu.setEnabled(b);
  }

  public final ToolPanel buildToolbar()
  {
    // Groups: save, compare, refresh | previous, next, option toggle | take right, take left.
    ToolPanel toolbar = ToolPanel.create("toolbar");
    toolbar.addAction(saveAction);
    toolbar.addAction(compareAction);
    toolbar.addAction(refreshAction);
    toolbar.markSeparator();
    toolbar.addAction(gotoPreviousAction);
    toolbar.addAction(gotoNextAction);
    toolbar.addAction(optionAction);
    toolbar.markSeparator();
    toolbar.addAction(takeRightAction);
    toolbar.addAction(takeLeftAction);
    return toolbar;
  }

  public final JMenuBar buildMenuBar()
  {
    // Each call builds a new bar from the same action objects, adding File, Edit, View, Search,
    // Layout, Window and Help in that order.
    JMenuBar menubar = new JMenuBar();
    MnemonicAssigner mnemonics = MnemonicAssigner.create();
    MenuHelper.addMenu(menubar, buildFileMenu(), mnemonics);
    MenuHelper.addMenu(menubar, buildEditMenu(), mnemonics);
    MenuHelper.addMenu(menubar, buildViewMenu(), mnemonics);
    MenuHelper.addMenu(menubar, buildSearchMenu(), mnemonics);
    MenuHelper.addMenu(menubar, buildLayoutMenu(), mnemonics);
    MenuHelper.addMenu(menubar, windowMenu, mnemonics);
    MenuHelper.addMenu(menubar, helpMenu, mnemonics);
    // Runs once, after every menu has been handed to the assigner, so it sees the whole bar at
    // once.
    mnemonics.assignMnemonics();
    return menubar;
  }

  private JMenu buildFileMenu()
  {
    // Groups: new windows; save, compare, refresh, auto-merge; close and close all; then exit.
    ActionMenuBuilder menu = new ActionMenuBuilder(MenuLabels.fileLabel(), false);
    menu.addItem(newFileComparisonAction);
    menu.addItem(newMergeAction);
    menu.addItem(newDirectoryComparisonAction);
    menu.markSeparatorNeeded();
    menu.addItem(saveAction);
    menu.addItem(compareAction);
    menu.addItem(refreshAction);
    menu.addItem(autoMergeAction);
    menu.markSeparatorNeeded();
    menu.addItem(closeAction);
    menu.addItem(closeAllAction);
    // On macOS the Exit item and its separator are left out of the File menu.
    if( !Platform.isMacOs() ) {
      menu.markSeparatorNeeded();
      menu.addItem(exitAction);
    }
    return menu.getMenu();
  }

  private JMenu buildEditMenu()
  {
    // Groups: undo/redo, clipboard, take left/right, the two comparison toggles, the three
    // encodings, then compare mode except on macOS.
    ActionMenuBuilder menu = new ActionMenuBuilder(MenuLabels.editLabel(), false);
    menu.addItem(editorUndoAction);
    menu.addItem(editorRedoAction);
    menu.markSeparatorNeeded();
    menu.addItem(cutAction);
    menu.addItem(copyAction);
    menu.addItem(pasteAction);
    menu.markSeparatorNeeded();
    menu.addItem(takeLeftAction);
    menu.addItem(takeRightAction);
    menu.markSeparatorNeeded();
    menu.addItem(optionAction);
    menu.addItem(compareWithBaseAction);
    menu.markSeparatorNeeded();
    menu.addItem(leftEncodingAction);
    menu.addItem(rightEncodingAction);
    menu.addItem(mergeEncodingAction);
    if( !Platform.isMacOs() ) {
      menu.markSeparatorNeeded();
      menu.addItem(compareModeAction);
    }
    return menu.getMenu();
  }

  private JMenu buildViewMenu()
  {
    ActionMenuBuilder menu = new ActionMenuBuilder(MenuLabels.viewLabel(), false);
    menu.addItem(findAction);
    menu.addItem(findNextAction);
    menu.addItem(findPreviousAction);
    return menu.getMenu();
  }

  private JMenu buildSearchMenu()
  {
    ActionMenuBuilder menu = new ActionMenuBuilder(MenuLabels.searchLabel(), false);
    menu.addItem(gotoPreviousAction);
    menu.addItem(gotoNextAction);
    return menu.getMenu();
  }

  private JMenu buildLayoutMenu()
  {
    ActionMenuBuilder menu = new ActionMenuBuilder(MenuLabels.layoutLabel(), false);
    menu.addItem(leftCenterAction);
    menu.addItem(allPanesAction);
    menu.addItem(rightCenterAction);
    return menu.getMenu();
  }

  /**
   * Adds the action to the context menu and returns it typed as BaseAction, so callers needing the
   * subtype must cast.
   */
  private BaseAction register(SelectionAction action)
  {
    contextMenu.register(action);
    return action;
  }
}
