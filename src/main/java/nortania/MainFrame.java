package nortania;

import java.awt.Cursor;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.JComponent;
import javax.swing.JMenuBar;

public final class MainFrame extends UpdateCheckingFrame implements Completable, WindowBusyListener, PropertyChangeListener {

    private final FileCompareMenuBuilder menuBuilder;
    private final TwoFileComparePanel controller;
    private final StatusDisplay statusDisplay;
    public final ProgressSupport actionHub;
    private Cursor savedCursor;

    /**
     * Return a new main frame.
     * @param owner owner of the created main frame.
     * @return a new main frame.
     */
    public static MainFrame createFrame(final WindowManager owner) {
        // Left and right files come from the stored compare settings.
        MainFrame result = new MainFrame(owner, null);

        FileCompareSettings compareSettings = AppSettings.getInstance().getFileCompare();
        result.controller.setFiles(compareSettings.leftFile, compareSettings.rightFile);
        result.setLayoutHint(AppSettings.getInstance().getWindowBounds().getFileWindow());
        return result;
    }

    /**
     * Show the application main window with a new compare.
     * @param left the left dir to compare
     * @param right the right dir to compare
     * @param owner the owner of the MainFrame
     */
    public static void openFiles(final File left, final File right, final WindowManager owner) {
        final MainFrame frame = createFrame(owner);
        owner.addWindow(frame);

        // The compare starts only after the frame is shown, and only if at least one side was
        // given.
        if (left != null || right != null) {
            javax.swing.SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    TwoFileComparePanel com = MainFrame.getController(frame);
                    com.update(new FileLocation(left, null, true), new FileLocation(right, null, true));
                }
            });
        }
        StartupTip.maybeShow(1.0, frame.eventBus);
    }

    /**
     * Show the application main window with a new compare.
     * @param left the left directory node or null
     * @param right the right directory node or null
     * @param owner the owner of the MainFrame
     */
    public static MainFrame openComparison(FileLocation left, FileLocation right, Runnable releaser, WindowManager owner) {
        // At least one side must be present.
        Checks.checkState(left != null || right != null);
        Checks.checkNotNull(owner);

        MainFrame frame = new MainFrame(owner, releaser);
        frame.controller.update(left, right);
        frame.setLayoutHint(AppSettings.getInstance().getWindowBounds().getFileWindow());
        return frame;
    }
    
    /**
     * Create a new MainFrame.
     */
    private MainFrame(final WindowManager owner, final Runnable releaser) {
        super(owner);

        if (!Platform.isMacOs()) {
            super.getCloseAction().setKeyBinding(KeyEvent.VK_ESCAPE, 0);
        }

        // The settings bean is shared between the controller and the menu builder.
        OperationRunner sharedSettings = SettingsBean.createSession(AppSettings.getInstance().getFileCompare().getCompareOptions());

        this.statusDisplay = new StatusDisplay();

        this.actionHub = new ProgressSupport(new ProgressController(this.statusDisplay));

        this.controller = new TwoFileComparePanel(
            (SettingsBean) sharedSettings.filtered,
            this,
            LockingRunnerWrapper.wrap(this.actionHub.runner, this),
            super.eventBus);

        this.menuBuilder = new FileCompareMenuBuilder(this, this.controller, owner, sharedSettings, releaser);

        updateTitle();
        setIconImage(FileCompareIcons.getIcon32().getImage());

        // Listeners are registered last, so they see a fully built frame; both keep the title up
        // to date.
        this.controller.addListener(this);
        this.menuBuilder.saveAction.addPropertyChangeListener(this);

        this.controller.viewPanel.paneGroup.selectFirstEnabled();
        initializeOnce();
    }

    public ToolPanel createToolBar() {
        return this.menuBuilder.createToolBar();
    }

    public JComponent createContent() {
        FormBuilder layout = new FormBuilder();
        layout.addFieldAt();
        layout.addField();

        layout.addLabelSpaced();
        layout.addSpacer();

        layout.addComponent(this.controller.panel, 0, 0);
        layout.addComponent(this.statusDisplay.view, 2, 0);

        return layout.container;
    }

    public JMenuBar createMenuBar() {
        return this.menuBuilder.createMenuBar();
    }

    public void complete() {
        updateTitle();
    }

    // Handle PropertyChangeEvents //

    public void propertyChange(PropertyChangeEvent evt) {
        updateTitle();
    }

    /**
     * Updates the title with the filenames and the modification.
     */
    private void updateTitle() {
        boolean modified = this.menuBuilder.saveAction.canApply();
        File path1 = this.controller.getLeftModel().file;
        File path2 = this.controller.getRightModel().file;
        String title = CompareStrings.buildWindowTitle(path1, path2, modified);
        setTitle(title);
    }

    ////////////////////////////////////////
    // Implements a Completable.
    ////////////////////////////////////////

    /**
     * Asks for confirmation with the given options.
     * @param left the left options
     * @param right the right options
     * @return true if confirmed
     */
    public boolean confirm(SaveRequest left, SaveRequest right) {
        return this.menuBuilder.saveAction.apply(left, right);
    }

    public UpdateCheckingFrame createContent2() {
        return this;
    }

    /**
     * Must run on the event thread; it saves the cursor that onCancel restores and blocks input.
     */
    public void onConfirm() {
        SwingUtil.checkVisible(this);

        this.savedCursor = getCursor();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        this.menuBuilder.setToolbarEnabled(false);
        this.controller.setInteractive(false);
    }

    public void onCancel() {
        SwingUtil.checkVisible(this);

        setCursor(this.savedCursor);

        this.menuBuilder.setToolbarEnabled(true);
        this.controller.setInteractive(true);
    }

    public void onRestored() throws RestoreException {
        // Closing is vetoed when the user declines the confirmation for both sides.
        boolean accepted = this.menuBuilder.saveAction.apply(new SaveRequest(true, true), new SaveRequest(true, true));
        if (!accepted) {
            throw new CloseVetoException(){};
        }
        super.onRestored();
    }

    ///////////////
    // Getter
    //////////////

    public static TwoFileComparePanel getController(MainFrame frame) {
        return frame.controller;
    }
}
