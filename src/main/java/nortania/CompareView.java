/*
 * Side-by-side view of the left and right documents of one SyncSession, with color gutters, a
 * block panel between the editors and optional time labels. setPair, scheduleScroll, updateCaret
 * and stateChanged only record what should change and then call trigger. fire installs the
 * requested pair, saves and restores scroll positions per pair, and either performs a pending jump
 * or moves the carets back into view. currentPair is the requested session; shownPair is the one
 * actually in the editors.
 */
package nortania;

import java.awt.Dimension;
import java.awt.Point;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public final class CompareView extends DelayedAction implements ChangeListener, ActionContext {
    public final CaretViewport leftEditor;
    private final ColorStripeBar leftGutter;
    private final JLabel leftTimeLabel;
    public final CaretViewport rightEditor;
    private final ColorStripeBar rightGutter;
    private final JLabel rightTimeLabel;
    public final JComponent panel;
    private final CaretActionUpdater caretHandler;
    public final ScrollSyncListener controller;
    private final DualBlockPanel diffPainter;
    private final PaneList editorGroup;
    private final NamedItem timeFormatter;
    /**
     * Weak keys let saved view positions disappear once their key is no longer reachable
     * elsewhere.
     */
    private final Map scrollPositions;
    public SyncSession currentPair;
    /**
     * Differs from currentPair until fire has installed the new documents.
     */
    private SyncSession shownPair;
    public ReportKey currentInfo;
    /**
     * pendingSide and pendingPosition describe a jump requested by scheduleScroll; the deferred
     * runnable in fire clears both once it runs.
     */
    private DiffDocument pendingSide;
    private ColumnPair pendingPosition;
    /**
     * Set by scroll events and updateCaret, and cleared by fire when it moves the caret back into
     * view.
     */
    private boolean leftScrollPending;
    private boolean rightScrollPending;
    
    public final void fire() {
        // Positions of the outgoing pair are saved before the documents are swapped, so returning
        // to that pair restores them.
        if (this.shownPair != null) {
            ViewPositionSnapshot.save(this, this.scrollPositions);
        }
        if (this.currentPair != this.shownPair) {
            this.leftEditor.textArea.setDocument(this.currentPair.leftPane);
            this.leftEditor.textArea.setEnabled(this.currentPair.leftOption);
            this.rightEditor.textArea.setDocument(this.currentPair.rightPane);
            this.rightEditor.textArea.setEnabled(this.currentPair.rightOption);
            this.caretHandler.reset();
            if (this.timeFormatter != null) {
                // Both labels show "---" when no ReportKey is set.
                this.leftTimeLabel.setText((this.currentInfo != null) ? this.timeFormatter.getName() : "---");
                this.rightTimeLabel.setText((this.currentInfo != null) ? this.timeFormatter.getDescription() : "---");
            }
            // A pair without saved positions starts at the top of both editors.
            if (!ViewPositionSnapshot.restore(this, this.scrollPositions)) {
                this.leftEditor.setViewPosition(new Point(0, 0));
                this.rightEditor.setViewPosition(new Point(0, 0));
            }
            this.shownPair = this.currentPair;
        }
        if (this.shownPair != null && this.pendingPosition != null && this.pendingSide != null) {
            CaretViewport t = null;
            // The side is found by document identity. A document from neither pane leaves target
            // null, and the pending jump is then just dropped.
            if (this.pendingSide == this.shownPair.leftPane) {
                t = this.leftEditor;
            }
            else if (this.pendingSide == this.shownPair.rightPane) {
                t = this.rightEditor;
            }
            final CaretViewport target = t;
            // Deferred so that it runs after the document swap. If another pair was requested in
            // between, the jump is skipped, but its values stay set.
            SwingUtilities.invokeLater(new Runnable() {
                public final void run() {
                    if (CompareView.this.currentPair != CompareView.this.shownPair) {
                        return;
                    }
                    if (target != null) {
                        // Puts the position halfway down the visible area, moves the caret there
                        // and saves the new view position. If no pane has focus, the first enabled
                        // one gets it.
                        EditorUtil.scrollToFraction(target, CompareView.this.pendingPosition, 0.5);
                        EditorUtil.moveCaretTo(target, CompareView.this.pendingPosition);
                        ViewPositionSnapshot.save(CompareView.this, CompareView.this.scrollPositions);
                        if (CompareView.this.editorGroup.getFocusedItem() == null) {
                            CompareView.this.editorGroup.selectFirstEnabled();
                        }
                    }
                    CompareView.this.pendingSide = null;
                    CompareView.this.pendingPosition = null;
                }
            });
        }
        else {
            // Caret correction happens only when no jump is pending, because a jump places the
            // caret itself.
            if (this.leftScrollPending) {
                this.leftScrollPending = false;
                keepCaretVisible(this.leftEditor);
            }
            if (this.rightScrollPending) {
                this.rightScrollPending = false;
                keepCaretVisible(this.rightEditor);
            }
        }
    }
    
    public final PaneList getPanes() {
        return this.editorGroup;
    }
    
    public final ColumnPair provide(final CaretViewport caretViewport, final ColumnPair columnPair) {
        // Maps a line range in one editor to the other. The context of the first element is a
        // LinkedNode, and the method returns its peer's line range in the given editor's document,
        // or null when the node has no peer.
        final LinkedNode node = (LinkedNode)columnPair.first().context;
        final DiffDocument textDocument = caretViewport.textArea.getTextDocument();
        if (node.peer != null) {
            return BlockLineRange.lineRange(textDocument, node.peer);
        }
        return null;
    }
    
    public final void stateChanged(final ChangeEvent changeEvent) {
        // The flags are ORed, so several events before one fire still count.
        this.leftScrollPending |= (changeEvent.getSource() == this.leftEditor);
        this.rightScrollPending |= (changeEvent.getSource() == this.rightEditor);
        this.trigger();
    }
    
    public final void scheduleScroll(final DiffDocument pendingSide, final ColumnPair pendingPosition) {
        // Requests are ignored when there is no current pair or when the document belongs to
        // neither of its panes.
        if (this.currentPair == null) {
            return;
        }
        if (pendingSide != this.currentPair.leftPane && pendingSide != this.currentPair.rightPane) {
            return;
        }
        this.pendingSide = pendingSide;
        this.pendingPosition = pendingPosition;
        this.trigger();
    }
    
    public final void setPair(final SyncSession currentPair, final ReportKey currentInfo) {
        // The same session and the same ReportKey, by identity, mean there is nothing to do.
        if (currentPair == this.currentPair && currentInfo == this.currentInfo) {
            return;
        }
        this.currentPair = currentPair;
        this.currentInfo = currentInfo;
        this.trigger();
    }
    
    /**
     * After the pair was reloaded, both carets are brought back into their visible lines.
     */
    public final void updateCaret() {
        this.leftScrollPending = true;
        this.rightScrollPending = true;
        this.trigger();
    }

    public final void repaintAll() {
        this.leftEditor.repaint();
        this.diffPainter.repaint();
        this.rightEditor.repaint();
    }
    
    /**
     * Lays out five columns: left gutter, left editor, block panel, right editor, right gutter.
     * The time labels go in a row above the two editor columns only when a formatter exists. Both
     * editor columns are added with the same ColumnLayout.
     */
    private JComponent buildPanel() {
        final FormBuilder c = new FormBuilder();
        final ColumnLayout layout = new ColumnLayout();
        final int nextColumn = c.addInput();
        final int column = c.addFieldInput(1, layout);
        final int nextColumn2 = c.addInput();
        final int column2 = c.addFieldInput(1, layout);
        final int nextColumn3 = c.addInput();
        if (this.timeFormatter != null) {
            final int newRow = c.addSpacer();
            c.add(this.leftTimeLabel, newRow, column);
            c.add(this.rightTimeLabel, newRow, column2);
            c.addLabelSpaced();
        }
        final int nextRow = c.addField();
        c.add(this.leftGutter, nextRow, nextColumn);
        c.add(this.leftEditor.scrollPane, nextRow, column);
        c.add(this.diffPainter, nextRow, nextColumn2);
        c.add(this.rightEditor.scrollPane, nextRow, column2);
        c.add(this.rightGutter, nextRow, nextColumn3);
        ComponentUtils.setFixedSize(this.leftEditor.scrollPane, new Dimension(250, 150));
        ComponentUtils.setFixedSize(this.rightEditor.scrollPane, new Dimension(250, 150));
        return c.container;
    }
    
    /**
     * Leaves the caret alone when it lies between the start of the top visible line and the end of
     * the bottom one. Otherwise it moves the caret to the start of the line at the middle of the
     * view; for example, a view top of 200 and a height of 100 give y 250.
     */
    private static void keepCaretVisible(final CaretViewport caretViewport) {
        final int y;
        final TextLine lineAt;
        if ((lineAt = LineMetrics.lineAt(caretViewport.textArea, (y = caretViewport.getViewPosition().y))) == null) {
            // No line at the top edge means there is nothing to check.
            return;
        }
        final int n = caretViewport.getViewPosition().y + caretViewport.getViewRect().height;
        TextLine textLine;
        // Past the last line there is no line at the bottom edge, so the document's last line is
        // used instead.
        if ((textLine = LineMetrics.lineAt(caretViewport.textArea, n)) == null) {
            textLine = caretViewport.textArea.getTextDocument().content.getChild(caretViewport.textArea.getTextDocument().content.getChildCount() - 1);
        }
        final TextLine textLine2 = textLine;
        final int caretPosition;
        if ((caretPosition = caretViewport.textArea.getCaretPosition()) >= lineAt.getStartOffset() && caretPosition <= textLine2.getEndOffset()) {
            return;
        }
        TextLine child;
        // Falls back to the top line if no line is found at the middle.
        if ((child = LineMetrics.lineAt(caretViewport.textArea, (y + n) / 2)) == null) {
            child = lineAt;
        }
        caretViewport.textArea.setCaretPosition(child.getStartOffset());
    }
    
    public CompareView(final SettingsBean settingsBean, final NamedItem timeFormatter) {
        super(25, true);
        this.scrollPositions = new WeakHashMap();
        Checks.checkNotNull(settingsBean);
        this.timeFormatter = timeFormatter;
        this.leftEditor = CaretViewport.install(settingsBean, new NarrowScrollPane());
        // Both text areas stay disabled until fire enables them according to the pair's options.
        this.leftEditor.textArea.setEnabled(false);
        this.leftGutter = new ColorStripeBar(this.leftEditor);
        this.leftTimeLabel = new JLabel("...");
        this.rightEditor = CaretViewport.install(settingsBean, new JScrollPane());
        this.rightEditor.textArea.setEnabled(false);
        this.rightGutter = new ColorStripeBar(this.rightEditor);
        this.rightTimeLabel = new JLabel("...");
        this.editorGroup = new PaneList(new CaretViewport[] { this.leftEditor, this.rightEditor });
        this.diffPainter = new DualBlockPanel(this.leftEditor, this.rightEditor);
        this.caretHandler = CaretActionUpdater.create(this);
        this.controller = new ScrollSyncListener(this);
        // Viewport changes reach stateChanged, which marks that side for caret correction.
        this.leftEditor.addChangeListener(this);
        this.rightEditor.addChangeListener(this);
        DifferenceWheelNavigator.install(this.diffPainter, this);
        // Built last because it places every component created above.
        this.panel = this.buildPanel();
    }
}
