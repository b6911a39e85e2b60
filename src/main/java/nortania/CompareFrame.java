/*
 * Window that compares and merges a left, right and merge file, tying a ThreeFileComparePanel, a
 * status display, a progress-backed runner and a menu and toolbar builder together. create builds
 * the frame and loads the last file names from the merge settings, and openFiles also registers
 * the frame with the window manager and defers the actual comparison to the Swing event queue. The
 * title shows the three file names and the save action's pending-changes state, and it is
 * refreshed on panel change callbacks and on save-action property changes. onConfirm switches to
 * the wait cursor and disables the menus and the panel, and onCancel restores all three, so they
 * are meant to be called as a pair.
 */
package nortania;

import java.awt.Cursor;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.JComponent;
import javax.swing.JMenuBar;

public final class CompareFrame extends UpdateCheckingFrame implements Disposable, WindowBusyListener, PropertyChangeListener {
    private final ThreeFileComparePanel comparePanel;
    /**
     * Holds the runner that the panel's operations go through, wrapped by LockingRunnerWrapper
     * below; it reports progress to statusDisplay.
     */
    public final ProgressSupport undoManager;
    /**
     * Cursor that was in effect before onConfirm switched to the wait cursor; onCancel puts it
     * back.
     */
    private Cursor savedCursor;
    private final MergeWindowMenuBuilder menuBuilder;
    private final StatusDisplay statusDisplay;

    public static CompareFrame create(WindowManager parent) {
        CompareFrame frame = new CompareFrame(parent);

        final MergeSettingsState mergeSettings =
            AppSettings.getInstance().getFileMerge();

        // Seeds the panel with the files stored in the merge settings; no comparison runs at this
        // point.
        getController(frame).setFiles(
            mergeSettings.leftFile,
            mergeSettings.rightFile,
            mergeSettings.mergeFile);

        frame.setLayoutHint(AppSettings.getInstance().getWindowBounds().getMergeWindow());

        return frame;
    }

    public static void openFiles(final File leftFile,
                                 final File rightFile,
                                 final File mergeFile,
                                 WindowManager parent) {
        final CompareFrame frame = create(parent);

        parent.addWindow(frame);

        // The comparison runs on a later pass of the event queue, after addWindow has returned.
        javax.swing.SwingUtilities.invokeLater(
            new Runnable() {
                public final void run() {
					getController(frame).compareFiles(
                        leftFile,
                        rightFile,
                        mergeFile);
                }
            });

        StartupTip.maybeShow(1.0, frame.eventBus);
    }

    private CompareFrame(WindowManager parent) {
        super(parent);
        // Escape triggers the close action.
        getCloseAction().setKeyBinding(KeyEvent.VK_ESCAPE, 0);

        OperationRunner runner = MergeWindowSettings.createHandler(
                AppSettings.getInstance().getFileMerge().getMergeSettings());

        statusDisplay = new StatusDisplay();

        undoManager = new ProgressSupport(new ProgressController(statusDisplay));

        // The cast requires the handler built from the merge settings to carry MergeWindowSettings
        // in its filtered field, or it throws ClassCastException; the panel's runner is wrapped
        // together with this frame.
        comparePanel = new ThreeFileComparePanel((MergeWindowSettings) runner.filtered,
        	this,
        	LockingRunnerWrapper.wrap(undoManager.runner, this),
        	eventBus);

        menuBuilder = new MergeWindowMenuBuilder(this, comparePanel, parent, runner);

        // Needs menuBuilder, so it must come after that is built.
        updateTitle();

        setIconImage(FileCompareIcons.getIcon32().getImage());

        // Every change the panel reports refreshes the title through stateChanged.
        comparePanel.addListener(new Disposable() { public void dispose() { stateChanged(); } });

        // Any property change of the save action refreshes the title through propertyChange.
        menuBuilder.saveAction.addPropertyChangeListener(this);

        comparePanel.view.editor.activate();

        // Called last, so that all fields are assigned before it runs.
        initializeOnce();
    }

    public final JComponent createContent() {
        FormBuilder fb = new FormBuilder();
        fb.addFieldAt();
        fb.addField();

        fb.addLabelSpaced();
        fb.addSpacer();

        fb.add(comparePanel.panel, 0, 0);
        fb.add(statusDisplay.view, 2, 0);

        return fb.container;
    }

    public final ToolPanel createToolBar() {
        return menuBuilder.buildToolbar();
    }

    public final JMenuBar createMenuBar() {
        return menuBuilder.buildMenuBar();
    }

    public final void stateChanged() {
        updateTitle();
    }

    public final boolean checkStates(Flags initialized,
                                     Flags selection,
                                     Flags table) {
		// The save action makes the decision; the three Flags are passed through unchanged.
		return menuBuilder.saveAction.saveSelected(
                    initialized, selection, table);
    }

    public final UpdateCheckingFrame createContent2() {
        return this;
    }

    public final void propertyChange(PropertyChangeEvent event) {
        updateTitle();
    }

    private void updateTitle() {
        boolean modified = menuBuilder.saveAction.hasPendingChanges();
        // Left, right and merge file fill the three title slots.
        setTitle(MergeTexts.buildWindowTitle(
    		comparePanel.getLeftModel().file,
                comparePanel.getRightModel().file,
                comparePanel.getBaseModel().file, modified));
    }

    public final void onConfirm() {
        SwingUtil.checkVisible(this);

        savedCursor = getCursor();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        menuBuilder.setEnabled(false);
        comparePanel.setInteractive(false);
    }

    public final void onCancel() {
        SwingUtil.checkVisible(this);

        setCursor(savedCursor);

        menuBuilder.setEnabled(true);
        comparePanel.setInteractive(true);
    }

    public final void onRestored() throws RestoreException {
        // With every flag set to true, a refusal from the save action throws CloseVetoException
        // before super.onRestored runs.
        if (!menuBuilder.saveAction.saveSelected(new Flags(true, true), new Flags(true, true), new Flags(true, true))) {
            throw new CloseVetoException() {};
        }

        super.onRestored();
    }

    public static ThreeFileComparePanel getController(final CompareFrame dialog) {
        return dialog.comparePanel;
    }
}
