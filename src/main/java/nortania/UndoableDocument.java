/*
 * Undo listeners live in the shared UndoStore rather than in this instance, so a listener added or
 * removed through one document made from a store applies to every document made from that store.
 * Each text change is bracketed by a begin call on the document's listeners and fireEdit in a
 * finally block, so the listeners hear of the edit even when the change throws.
 */
package nortania;

import javax.swing.event.UndoableEditListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Position;

/**
 * Text storage of an editable document: each insert or remove is run as one tracked edit of the
 * document, so its line changes reach the document listeners and can be undone.
 */
public final class UndoableDocument implements TextStorage {
    private final UndoStore store;
    /**
     * One segment lookup per storage, handed to every replace and insert action so that they all
     * work on the same line blocks.
     */
    private final LineBlockProvider blocks = new SegmentLookup();

    private UndoableDocument(UndoStore store) {
        Checks.checkNotNull(store);
        this.store = store;
    }

    public static UndoableDocument create(UndoStore store) {
        return new UndoableDocument(store);
    }

    public boolean canUndo() {
        return true;
    }

    public void addUndoListener(UndoableEditListener listener) {
        store.listeners.add(listener);
    }

    public void removeUndoListener(UndoableEditListener listener) {
        store.listeners.remove(listener);
    }

    public Position createPosition(int offset) {
        return new OffsetPosition(offset);
    }

    public void removeText(DiffDocument document, int offset, int length) {
        document.listeners.beginRemove(offset, length);
        try {
            new TextReplaceAction(document, blocks, offset, length).apply();
        } finally {
            document.listeners.fireEdit();
        }
    }

    public void insertText(DiffDocument document, int offset, String text) throws BadLocationException {
        document.listeners.beginInsert(offset, text.length());
        try {
            new TextInserter(document, blocks, offset, text).insert();
        } finally {
            document.listeners.fireEdit();
        }
    }
}
