/*
 * Builds a document and an item sequence for each side. Each document gets either an undoable
 * store or a no-op store, and the undoable stores share one UndoStore. A base item of the right
 * side is linked to one of the left side. load replaces the content of both documents and links
 * the new items in the same way. A ReferenceCounter listens to the content of both documents.
 */
package nortania;

import java.util.Iterator;
import java.util.List;

/**
 * Holds the documents and item sequences of both sides.
 */
public final class SyncSession implements Marker {

    /**
     * Initializes the side data structures with given models.
     */
    public SyncSession(SideDiffStylesBase leftMode, SideDiffStylesBase rightMode,
                    boolean isLeftUndoable, boolean isRightUndoable,
                    boolean isLeftEditable, boolean isRightEditable,
                    CharSource leftEncoding, CharSource rightEncoding) {
        Checks.checkNotNull(leftMode);
        Checks.checkNotNull(rightMode);

        // Both sides share one undo store.
        UndoStore undoStore = new UndoStore();

        this.leftPane =
            new DiffDocument(leftMode, createStore(undoStore, isLeftUndoable), leftEncoding,
                             ItemList::new);
        // Each sink receives the session itself as its Marker.
        this.leftSink = new ItemSequence(this);
        this.rightPane =
            new DiffDocument(rightMode, createStore(undoStore, isRightUndoable), rightEncoding,
                             ItemList::new);
        this.rightSink = new ItemSequence(this);

        this.leftOption = isLeftEditable;
        this.rightOption = isRightEditable;

        this.changes = new ReferenceCounter();


        (new DiffStyles()).newBaseItem(this.rightSink).linkTo(new LeftDiffStyles().newBaseItem(this.leftSink));
        // Registering the same counter on both contents lets it see changes from either side.
        this.leftPane.content.addListener(this.changes);
        this.rightPane.content.addListener(this.changes);

    }


    public final DiffDocument getLeftPane() {
        return this.leftPane;
    }

    public final ItemSequence getLeftSink() {
        return this.leftSink;
    }

    public final DiffDocument getRightPane() {
        return this.rightPane;
    }

    /**
     * Shows the given lines in the correct panes.
     */
    public final void load(List leftLines, List rightLines) {
        // The new right item is linked to the new left item, in the same direction as in the
        // constructor.
        LinkedNode passive = loadSide(this.leftPane, leftLines, this.leftSink, new LeftDiffStyles());
        LinkedNode active = loadSide(this.rightPane, rightLines, this.rightSink, new DiffStyles());
        active.linkTo(passive);
    }

    private static TextStorage createStore(UndoStore undoStore, boolean activate) {
        // A side that is not undoable gets NoOpUndoSupport.getInstance() and never uses undoStore.
        return activate
               ? UndoableDocument.create(undoStore)
               : NoOpUndoSupport.getInstance();
    }

    private static LinkedNode loadSide(DiffDocument pane, List lines,
                                      ItemSequence sink, SideDiffStylesBase mode) {
        // Clearing the document and the sink first makes load replace the earlier content rather
        // than add to it.
        pane.content.clearChildren();
        sink.clear();
        LinkedNode item = mode.newBaseItem(sink);
        for (Iterator it = lines.iterator(); it.hasNext();) {
            String line = (String) it.next();
            // Removes one trailing newline: "abc\n" gives size 3, and "abc" also gives 3.
            int size = line.endsWith("\n") ? line.length() - 1 : line.length();
            pane.applyChange(line.substring(0, size), item);
        }
        return item;
    }

    public final DiffDocument leftPane, rightPane;
    public final ItemSequence leftSink, rightSink;
    /**
     * Registered as listener on the contents of both documents.
     */
    public final ReferenceCounter changes;
    public final boolean leftOption, rightOption;
}
