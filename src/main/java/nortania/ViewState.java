/*
 * Builds the document model of a diff viewer for left, right and base texts. Each side gets a
 * DiffDocument with undoable or no-op storage and an ItemSequence that refers back to this state.
 * The base side uses the reverse style policy. Left and right content views are linked to a shared
 * base pair, and all three documents share one ReferenceCounter, which the optional change report
 * also uses.
 */
package nortania;

/**
 * Wires up a diff viewer: left, right and base documents (each a
 * {@link DiffDocument} + {@link ItemSequence}) and an optional
 * {@link ChangeReportBuilder}.
 */
public final class ViewState implements Marker {

    public final boolean              leftEditable;
    public final boolean              rightEditable;
    public final boolean              baseEditable;
    public final ReferenceCounter     referenceCounter;
    public final DiffDocument     leftDocument;
    public final ItemSequence     leftItems;
    public final DiffDocument     rightDocument;
    public final ItemSequence     rightItems;
    public final DiffDocument     baseDocument;
    public final ItemSequence     baseItems;
    public final ChangeReportBuilder    changeReport;

    /**
     * The three undo flags apply to the left, right and base storage in that order, and the three
     * editable flags are only stored.
     */
    public ViewState(boolean useUndo, boolean useUndo1, boolean useUndo2, boolean leftEditable, boolean rightEditable, boolean baseEditable, CharSource leftSource, CharSource rightSource, CharSource baseSource, CharSource reportSource) {
        this.leftEditable = leftEditable;
        this.rightEditable = rightEditable;
        this.baseEditable = baseEditable;
        this.referenceCounter = new ReferenceCounter();
        // Each document gets its own storage created from its own flag.
        this.leftDocument = new DiffDocument(DiffStylePolicy.createForward(), createStorage(useUndo), leftSource, new ItemFactory());
        this.leftItems = new ItemSequence(this);
        this.rightDocument = new DiffDocument(DiffStylePolicy.createForward(), createStorage(useUndo1), rightSource, new ItemFactory());
        this.rightItems = new ItemSequence(this);
        // Unlike the left and right documents, the base document uses the reverse style policy.
        this.baseDocument = new DiffDocument(DiffStylePolicy.createReverse(), createStorage(useUndo2), baseSource, new ItemFactory());
        this.baseItems = new ItemSequence(this);
        // No report source means changeReport is null, so users of this field must check for that.
        this.changeReport = reportSource != null ? new ChangeReportBuilder(reportSource, referenceCounter) : null;

        ContentView leftContentView = new ContentView(this.leftItems, CompareResult.equal);
        ContentView rightContentView = new ContentView(this.rightItems, CompareResult.equal);
        LeftRightPair baseNameView = new LeftRightPair(this.baseItems, CompareResult.equal);

        // Wire the left and right content views to the base name pair.
        leftContentView.content = baseNameView;
        rightContentView.content = baseNameView;

        // The links run both ways: each content view refers to the base pair, and the pair gets
        // both views.
        baseNameView.setValues(leftContentView, rightContentView);

        // Assign the reference counter to each diff document's content.
        this.leftDocument.content.setReferenceCounter(this.referenceCounter);
        this.rightDocument.content.setReferenceCounter(this.referenceCounter);
        this.baseDocument.content.setReferenceCounter(this.referenceCounter);
    }

    /**
     * Undo storage gets a new UndoStore for each document, and without undo the no-op instance
     * from getInstance is used.
     */
    private static TextStorage createStorage(boolean useUndo) {
        TextStorage document;

        if (useUndo) {
            document = UndoableDocument.create(new UndoStore());
        } else {
            document = NoOpUndoSupport.getInstance();
        }

        return document;
    }
}
