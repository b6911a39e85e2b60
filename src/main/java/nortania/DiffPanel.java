package nortania;

import javax.swing.JScrollPane;

/** Holds the left and right editors of a text comparison together with the actions
 * working on them. */
public final class DiffPanel implements ActionContext, Refreshable, DiffEditors {

    /** The right editor. */
    public final CaretViewport rightPane;

    /** Stripe bar of the right editor. */
    public final ColorStripeBar rightController;

    /** Action going to the next difference block. */
    public final BaseAction nextDifferenceAction;
    /** Action going to the previous difference block. */
    public final BaseAction previousDifferenceAction;

    public final DualBlockPanel selectionHandler;

    public final TransferAction leftMenuHandler;
    public final TransferAction rightMenuHandler;

    public final EditorSettings model;

    public final CaretViewport leftPane;

    public final ColorStripeBar leftController;

    private final CaretActionUpdater historyTracker;

    public final PaneList paneGroup;

    /** Creates the two editors using the specified settings. */
    public DiffPanel(SettingsBean model) {
        Checks.checkNotNull(model);
        this.model = model;

        leftPane = CaretViewport.install(model, new NarrowScrollPane());
        this.leftPane.textArea.setEnabled(false);
        this.leftController = new ColorStripeBar(leftPane);
        this.leftPane.textArea.initHighlighter();
        rightPane = CaretViewport.install(model, new JScrollPane());
        this.rightPane.textArea.setEnabled(false);
        this.rightController = new ColorStripeBar(rightPane);
        this.rightPane.textArea.initHighlighter();
        // The list holds the left editor first, then the right.
        this.paneGroup = new PaneList(new CaretViewport[]{leftPane, rightPane});
        this.selectionHandler = new DualBlockPanel(this.leftPane, this.rightPane);
        // The tracker must exist before the block navigation actions, which are built from it.
        this.historyTracker = CaretActionUpdater.create(this);
        this.nextDifferenceAction = GotoNextBlockAction.create(this.historyTracker);
        this.previousDifferenceAction = GotoPreviousBlockAction.create(this.historyTracker);
        new ScrollSyncListener(this);
        DifferenceWheelNavigator.install(this.selectionHandler, this);
        this.leftMenuHandler = new TakeLeftAction(this);
        this.rightMenuHandler = new TakeRightAction(this);
        this.debouncer = new DocumentChangeWatcher(this, 250);
    }

    /** Returns a list of the two editors. */
    public final PaneList getPanes() {
        return this.paneGroup;
    }

    /** Returns the range in the given editor's document that matches the peer of the
     * block's node, or <code>null</code> if there is no peer. */
    public final ColumnPair provide(CaretViewport viewport, ColumnPair block) {
        // The block's first element must carry a LinkedNode as context, otherwise the cast fails.
        final LinkedNode node = (LinkedNode) block.first().context;
        DiffDocument document = viewport.textArea.getTextDocument();
        return (node.peer != null) ? BlockLineRange.lineRange(document, node.peer) : null;
    }

    public final void refresh() {
       this.debouncer.fire();
    }

    public final TextEditor getLeftEditor() {
        return this.leftPane.textArea;
    }

    public final TextEditor getRightEditor() {
        return this.rightPane.textArea;
    }

    public final void updateEnabled(boolean enabled) {
        // An editor is enabled only when enabling is asked for, content has been set and the
        // session allows that side. Before setContent both stay disabled.
        leftPane.textArea.setEnabled(enabled && (currentContent != null) && currentContent.leftOption);
        rightPane.textArea.setEnabled(enabled && (currentContent != null) && currentContent.rightOption);
    }

    public SyncSession currentContent;
    private final DocumentChangeWatcher debouncer;

    public final void setContent(SyncSession history, SettingsBean style) {
        // Must run on the event dispatch thread; a null session is rejected.
        Checks.checkNotNull(history);
        SwingUtil.checkEdt();
        this.currentContent = history;
        this.leftPane.textArea.setDocument(history.leftPane);
        this.rightPane.textArea.setDocument(history.rightPane);
        leftPane.textArea.setEnabled(history.leftOption);
        rightPane.textArea.setEnabled(history.rightOption);
        // Runs after the documents and enabled states are switched, so the tracker sees the new
        // session.
        historyTracker.updateEnabledState();
        // Replaces the watcher's target, so later refresh calls work on the new session.
        this.debouncer.setTarget(new DiffUpdater(this, history, style));
    }

}
