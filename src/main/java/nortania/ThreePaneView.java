/*
 * Builds three caret viewports with colour stripe bars and headers, plus two MergePanels joining
 * the left and middle viewports to the right one, and places them in a ContentContainer under one
 * of three layouts. load must run on the event dispatch thread. It gives the left, middle and
 * right editors the state's left, right and base documents and hands a CompareController to the
 * DocumentChangeWatcher, whose pending work refresh flushes. provide maps a line position to the
 * range BlockLineRange computes for its block in the asked pane.
 */
package nortania;

import java.awt.Dimension;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

public final class ThreePaneView
    implements ActionContext, Refreshable {

    public ThreePaneView(
        SettingsBean settings,
        JComponent leftHeader, JComponent middleHeader, JComponent rightHeader)
    {
        // left pane
        leftPane = CaretViewport.install(settings, new NarrowScrollPane());
        leftScroll = new ColorStripeBar(leftPane);
        this.leftComponent = leftHeader;
        // middle pane
        middlePane = CaretViewport.install(settings, new JScrollPane());
        middleScroll = new ColorStripeBar(middlePane);
        this.middleComponent = middleHeader;
        // right pane
        rightPane = CaretViewport.install(settings, new JScrollPane());
        rightScroll = new ColorStripeBar(rightPane);
        this.rightComponent = rightHeader;

        // panes
        panes = new PaneList(new CaretViewport[] { leftPane, middlePane, rightPane });

        // left synchronizer
        leftSync = new MergePanel(leftPane, rightPane, true);
        // right synchronizer
        rightSync = new MergePanel(middlePane, rightPane, false);

        new ScrollSyncListener(this);

        leftPane.textArea.initHighlighter();
        middlePane.textArea.initHighlighter();
        rightPane.textArea.initHighlighter();

        // adjust panes
        ComponentUtils.setFixedSize(leftPane.scrollPane, new Dimension(250, 200));
        ComponentUtils.setFixedSize(middlePane.scrollPane, new Dimension(250, 200));
        ComponentUtils.setFixedSize(rightPane.scrollPane, new Dimension(250, 200));

        // the watcher
        loader = new DocumentChangeWatcher(this, 250);

        // the container
        container = new ContentContainer();

        // default layout
        showDefaultLayout();
    }

    public final void refresh() {
        loader.flush();
    }

    public final PaneList getPanes() {
        return panes;
    }

    public final ColumnPair provide(CaretViewport view, ColumnPair pair) {
        TextLine pos;
        DiffDocument diffDoc;
        BlockNode n;
        LeftRightPair sync;
        ContentView node;

        pos = pair.first();
        n = pos.context;
        diffDoc = view.textArea.getTextDocument();
        // A context that is not a LeftRightPair is cast to ContentView, whose content may be null,
        // giving no range.
        if (n instanceof LeftRightPair) {
            sync = (LeftRightPair) n;
        }
        else {
            sync = ((ContentView) n).content;
        }
        if (sync == null) {
            return null;
        }

        // The left pane takes the pair's leftValue and the middle pane its rightValue, matching
        // the documents load assigns; the right pane gets the range of the whole pair.
        if (view == leftPane || view == middlePane) {
            node = (view == leftPane) ? sync.leftValue : sync.rightValue;
            if (node != null) {
                return BlockLineRange.lineRange(diffDoc, node);
            } else {
                return null;
            }
        }
        else {
            return BlockLineRange.lineRange(diffDoc, sync);
        }
    }

    public final TextEditor getMiddleEditor() {
        return middlePane.textArea;
    }

    public final TextEditor getLeftEditor() {
        return leftPane.textArea;
    }

    public final TextEditor getRightEditor() {
        return rightPane.textArea;
    }

    public final void load(
        ViewState state,
        ThreeWayLoadOptions options,
        MergeWindowSettings settings,
        Runnable r)
    {
        // set new state
        SwingUtil.checkEdt();
        leftPane.textArea.setDocument(state.leftDocument);
        middlePane.textArea.setDocument(state.rightDocument);
        rightPane.textArea.setDocument(state.baseDocument);
        // Kept for setEditable, which reads the per-document editable flags from it.
        this.currentState = state;

        // prepare load target
        loader.setTarget(new CompareController(state, options, settings, new OnceRunnable(this, r)));
    }

    public final void showDefaultLayout() {
        showComponent(buildDefaultLayout());
    }

    public final void showSideLayout() {
        showComponent(buildSideLayout());
    }

    public final void showCompactLayout() {
        showComponent(buildCompactLayout());
    }

    public final void setEditable(boolean enabled) {

        // A pane is enabled only when enabled is true, a state has been loaded, and the flag for
        // the document it shows is set; before any load all three stay disabled.
        leftPane.textArea.setEnabled(
            enabled && this.currentState != null && this.currentState.leftEditable);
        middlePane.textArea.setEnabled(
            enabled && this.currentState != null && this.currentState.rightEditable);
        rightPane.textArea.setEnabled(
            enabled && this.currentState != null && this.currentState.baseEditable);
    }


    // impl

    private void showComponent(JComponent comp) {
        container.removeAll();
        container.addCenter(comp);
        container.revalidate();

        Window window;
        // Revalidate lays out the swapped content again; the window repaint runs only once the
        // container has a window.
        if ((window = ComponentUtils.getWindow(container)) != null) {
            window.repaint();
        }
    }

    // builders

    private JComponent buildDefaultLayout() {
        FormBuilder b;
        b = new FormBuilder();
        b.addColumn();
        b.addGap();
        b.addColumn();
        b.addColumn();
        b.addGap();
        b.addColumn();
        b.addGap();
        b.addColumn();
        b.addSpacer();
        b.addRow();
        b.addFill();
        // left and middle
        b.place(leftComponent, 0, 1);
        b.place(middleComponent, 0, 6);
        b.place(leftScroll, 2, 0);
        b.place(leftPane.scrollPane, 2, 1);
        b.place(middlePane.scrollPane, 2, 6);
        b.place(middleScroll, 2, 7);
        // right
        b.place(rightComponent, 0, 4);
        b.place(rightPane.scrollPane, 2, 4);
        b.place(rightScroll, 2, 3);
        // synchronizers
        b.place(leftSync, 2, 2);
        b.place(rightSync, 2, 5);
        return b.container;
    }

    private JComponent buildSideLayout() {
        FormBuilder b = new FormBuilder();
        b.addColumn();
        b.addGap();
        b.addColumn();
        b.addGap();
        b.addColumn();
        b.addSpacer();
        b.addRow();
        b.addFill();
        // left
        b.place(leftComponent, 0, 1);
        b.place(leftScroll, 2, 0);
        b.place(leftPane.scrollPane, 2, 1);
        // right
        b.place(rightComponent, 0, 3);
        b.place(rightPane.scrollPane, 2, 3);
        b.place(rightScroll, 2, 4);
        // synchronizers
        b.place(leftSync, 2, 2);
        return b.container;
    }

    private JComponent buildCompactLayout() {
        FormBuilder b = new FormBuilder();
        b.addColumn();
        b.addGap();
        b.addColumn();
        b.addGap();
        b.addColumn();
        b.addSpacer();
        b.addRow();
        b.addFill();
        // middle
        b.place(middleComponent, 0, 3);
        b.place(middlePane.scrollPane, 2, 3);
        b.place(middleScroll, 2, 4);
        // right
        b.place(rightComponent, 0, 1);
        b.place(rightPane.scrollPane, 2, 1);
        b.place(rightScroll, 2, 0);
        // synchronizers
        b.place(rightSync, 2, 2);
        return b.container;
    }

    // data

    public final ContentContainer container;

    private final CaretViewport leftPane;
    private final ColorStripeBar leftScroll;
    private final JComponent leftComponent;
    private final CaretViewport middlePane;
    private final ColorStripeBar middleScroll;
    private final JComponent middleComponent;
    private final CaretViewport rightPane;
    private final ColorStripeBar rightScroll;
    private final JComponent rightComponent;

    public final PaneList panes;

    private final MergePanel leftSync;
    private final MergePanel rightSync;

    private final DocumentChangeWatcher loader;

    /**
     * Null until load; setEditable treats null as not editable.
     */
    public ViewState currentState;

    /** Refreshes the panes and focuses the first enabled one on first activation. */
    public final WindowFocusHandler editor = new WindowFocusHandler(this);

}
