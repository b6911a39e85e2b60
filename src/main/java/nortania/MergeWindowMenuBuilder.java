package nortania;

import javax.swing.JMenu;
import javax.swing.JMenuBar;

/**
 * Builds the main window's menu bar and toolbar from one shared set of actions, so a toolbar
 * button and its menu item are the same action object and share enabled state.
 */
public final class MergeWindowMenuBuilder
{
  private final ContextMenu contextMenu;
  public final ComparePanelAction compareAction;
  public final SaveMergeFilesAction fileState;
  private final BaseAction newAction;
  private final BaseAction openAction;
  private final BaseAction commitAction;
  private final BaseAction refreshAction;
  private final BaseAction profileAddAction;
  private final BaseAction profileEditAction;
  private final BaseAction profileDeleteAction;
  private final BaseAction autoMergeAction;
  private final BaseAction selectionAction;
  private final BaseAction windowAction;
  private final BaseAction exitAction;
  private final BaseAction optionAction;
  private final BaseAction syncAction;
  private final BaseAction compareModeAction;
  private final BaseAction pasteAction;
  private final BaseAction copyAction;
  private final BaseAction cutAction;
  private final BaseAction viewAction;
  private final BaseAction viewAction2;
  private final BaseAction checkpointLeftAction;
  private final BaseAction checkpointRightAction;
  private final BaseAction paneAction;
  private final BaseAction resolveAction;
  private final BaseAction gotoPreviousAction;
  private final BaseAction gotoNextAction;
  private final BaseAction leftCenterAction;
  private final BaseAction swapAction;
  private final BaseAction rightCenterAction;
  private final FindAction checkpointMenuAction;
  private final JMenu recentMenu;
  private final JMenu helpMenu;

  /**
   * All four arguments must be non-null. The actions passed through register also go into the
   * context menu, so setEnabled switches them together.
   */
  public MergeWindowMenuBuilder(CompareFrame aFrame, ThreeFileComparePanel panel, WindowManager actions, OperationRunner swingOp)
  {
    Checks.checkNotNull(aFrame);
    Checks.checkNotNull(panel);
    Checks.checkNotNull(actions);
    Checks.checkNotNull(swingOp);
    Dialogs sink = aFrame.eventBus;
    contextMenu = new ContextMenu();
    // The cast assumes the runner's filtered value is always a MergeWindowSettings; any other
    // type throws ClassCastException here.
    MergeWindowSettings settings = (MergeWindowSettings)swingOp.filtered;
    ThreePaneView view = panel.view;
    newAction = new NewFileCompareWindowAction(actions);
    openAction = new NewMergeWindowAction(actions);
    commitAction = new NewDirectoryComparisonAction(sink, actions);
    compareAction = (ComparePanelAction)register(new ComparePanelAction(panel, sink));
    fileState = new SaveMergeFilesAction(panel, sink);
    refreshAction = register(new RefreshComparisonAction(panel));
    profileAddAction = register(new SetEncodingAction(MergeTexts.getSetLeftEncodingLabel(), MergeTexts.getSetLeftEncodingTooltip(), sink, panel.leftSelector));
    profileEditAction = register(new SetEncodingAction(MergeTexts.getSetMergeEncodingLabel(), MergeTexts.getSetMergeEncodingTooltip(), sink, panel.baseSelector));
    profileDeleteAction = register(new SetEncodingAction(MergeTexts.getSetRightEncodingLabel(), MergeTexts.getSetRightEncodingTooltip(), sink, panel.rightSelector));
    autoMergeAction = new AutoMergeAction(view, settings);
    selectionAction = aFrame.getCloseAction();
    windowAction = new CloseAllWindowsAction(aFrame, actions);
    exitAction = new ExitAction();
    viewAction = new EditorUndoAction(view);
    viewAction2 = new EditorRedoAction(view);
    cutAction = new EditorCutAction(view);
    copyAction = new CopyAction(view);
    pasteAction = new PasteAction(view);
    resolveAction = new ThreeWayTakeLeftAction(view);
    paneAction = new ThreeWayTakeRightAction(view);
    optionAction = register(new OptionToggleItem(view, settings.getOrCreateCompareSettings().comparisonOptions));
    syncAction = register(new CompareWithBaseToggleAction(view, settings));
    compareModeAction = register(MergeWindowSettings.createProcessor(view, swingOp, InputErrorHandler.getInstance(), sink));
    checkpointMenuAction = new FindAction(view, InputErrorHandler.getInstance(), sink);
    // The left and right checkpoint items come from the same FindAction so all three View
    // menu entries act on one shared state.
    checkpointLeftAction = checkpointMenuAction.leftAction;
    checkpointRightAction = checkpointMenuAction.rightAction;
    gotoPreviousAction = GotoPreviousBlockAction.create(panel.viewController);
    gotoNextAction = GotoNextBlockAction.create(panel.viewController);
    leftCenterAction = new LeftCenterOption(view);
    swapAction = new AllPanesLayoutAction(view);
    rightCenterAction = new RightCenterAction(view);
    // The Window menu is the frame's own one (its actions and the open windows), added to the menu
    // bar as is.
    recentMenu = aFrame.windowMenu;
    helpMenu = MenuHelper.createHelpMenu(sink, aFrame.undoManager.runner, contextMenu);
  }

  /**
   * Enables or disables only the actions registered with the context menu; actions created without
   * register are not affected.
   */
  public final void setEnabled(boolean b)
  {
    contextMenu.setEnabled(b);
  }

  public final ToolPanel buildToolbar()
  {
    ToolPanel toolbar = ToolPanel.create("toolbar");
    toolbar.addAction(fileState);
    toolbar.addAction(compareAction);
    toolbar.addAction(refreshAction);
    toolbar.markSeparator();
    toolbar.addAction(gotoPreviousAction);
    toolbar.addAction(gotoNextAction);
    toolbar.addAction(optionAction);
    toolbar.markSeparator();
    toolbar.addAction(paneAction);
    toolbar.addAction(resolveAction);
    return toolbar;
  }

  /**
   * Every menu goes through the same MnemonicAssigner before assignMnemonics runs, so mnemonics
   * are picked across all menus at once and not one menu at a time.
   */
  public final JMenuBar buildMenuBar()
  {
    JMenuBar menubar = new JMenuBar();
    MnemonicAssigner mnemonics = MnemonicAssigner.create();
    MenuHelper.addMenu(menubar, buildFileMenu(), mnemonics);
    MenuHelper.addMenu(menubar, buildEditMenu(), mnemonics);
    MenuHelper.addMenu(menubar, buildViewMenu(), mnemonics);
    MenuHelper.addMenu(menubar, buildSearchMenu(), mnemonics);
    MenuHelper.addMenu(menubar, buildLayoutMenu(), mnemonics);
    MenuHelper.addMenu(menubar, recentMenu, mnemonics);
    MenuHelper.addMenu(menubar, helpMenu, mnemonics);
    mnemonics.assignMnemonics();
    return menubar;
  }

  private JMenu buildFileMenu()
  {
    ActionMenuBuilder menu = new ActionMenuBuilder(MenuLabels.fileLabel(), false);
    menu.addItem(newAction);
    menu.addItem(openAction);
    menu.addItem(commitAction);
    menu.markSeparatorNeeded();
    menu.addItem(fileState);
    menu.addItem(compareAction);
    menu.addItem(refreshAction);
    menu.addItem(autoMergeAction);
    menu.markSeparatorNeeded();
    menu.addItem(selectionAction);
    menu.addItem(windowAction);
    // On macOS the exit item is left out of the File menu.
    if( !Platform.isMacOs() ) {
      menu.markSeparatorNeeded();
      menu.addItem(exitAction);
    }
    return menu.getMenu();
  }

  private JMenu buildEditMenu()
  {
    ActionMenuBuilder menu = new ActionMenuBuilder(MenuLabels.editLabel(), false);
    menu.addItem(viewAction);
    menu.addItem(viewAction2);
    menu.markSeparatorNeeded();
    menu.addItem(cutAction);
    menu.addItem(copyAction);
    menu.addItem(pasteAction);
    menu.markSeparatorNeeded();
    menu.addItem(resolveAction);
    menu.addItem(paneAction);
    menu.markSeparatorNeeded();
    menu.addItem(optionAction);
    menu.addItem(syncAction);
    menu.markSeparatorNeeded();
    menu.addItem(profileAddAction);
    menu.addItem(profileDeleteAction);
    menu.addItem(profileEditAction);
    // On macOS the compare mode item is left out of the Edit menu, together with its separator.
    if( !Platform.isMacOs() ) {
      menu.markSeparatorNeeded();
      menu.addItem(compareModeAction);
    }
    return menu.getMenu();
  }

  private JMenu buildViewMenu()
  {
    ActionMenuBuilder menu = new ActionMenuBuilder(MenuLabels.viewLabel(), false);
    menu.addItem(checkpointMenuAction);
    menu.addItem(checkpointLeftAction);
    menu.addItem(checkpointRightAction);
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
    menu.addItem(swapAction);
    menu.addItem(rightCenterAction);
    return menu.getMenu();
  }

  /**
   * Adds the action to the context menu and returns it, so a field can be assigned and registered
   * in one expression.
   */
  private BaseAction register(SelectionAction action)
  {
    contextMenu.register(action);
    return action;
  }
}
