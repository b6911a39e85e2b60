package nortania;

import java.util.List;

/**
 * One recorded edit of an editor's document: the line changes collected in its document event.
 * Undo stops them in reverse order, redo starts them again; each run is reported to the document
 * listeners as one edit and leaves the caret at the edit.
 */
public final class TextEditGroup {
    private final List caretHistory;
    private final List selectionHistory;
    private final TextEditor editor;
    private final DocumentChangeEvent event;
    private final boolean insert;

    /**
     * Both history lists are shared, are appended to on every construction, and must not be null.
     */
    public TextEditGroup(List caretHistory, List selectionHistory, TextEditor editor,
                         DocumentChangeEvent event, boolean insert) {
        Checks.checkNotNull(editor);
        Checks.checkNotNull(event);
        this.caretHistory = caretHistory;
        this.selectionHistory = selectionHistory;
        this.editor = editor;
        this.event = event;
        this.insert = insert;
        // Where the caret and selection were when the edit was recorded.
        caretHistory.add(Integer.valueOf(editor.getCaretPosition()));
        selectionHistory.add(new int[] { editor.getSelectionStart(), editor.getSelectionEnd() });
    }

    public final void undo() {
        // The event's document must be a DiffDocument.
        DiffDocument document = (DiffDocument)event.getDocument();
        // Undoing an insert is announced as a removal, and the other way round.
        begin(document, !insert);
        List changes = event.getChanges();
        // Stopped last to first, so each change is undone on the state it was made on.
        for (int i = changes.size() - 1; i >= 0; i--) {
            ((Controller)changes.get(i)).stop();
        }
        // One fireEdit after all changes, so listeners see a single edit.
        document.listeners.fireEdit();
        moveCaret(event.getOffset());
    }

    public final void redo() {
        DiffDocument document = (DiffDocument)event.getDocument();
        begin(document, insert);
        List changes = event.getChanges();
        for (int i = 0; i < changes.size(); i++) {
            ((Controller)changes.get(i)).start();
        }
        document.listeners.fireEdit();
        // After redoing an insert at offset 10 of length 5 the caret goes to 15; a redone removal
        // leaves it at 10.
        moveCaret(event.getOffset() + (insert ? event.getLength() : 0));
    }

    private void begin(DiffDocument document, boolean asInsert) {
        if (asInsert) {
            document.listeners.beginInsert(event.getOffset(), event.getLength());
        } else {
            document.listeners.beginRemove(event.getOffset(), event.getLength());
        }
    }

    private void moveCaret(int offset) {
        if (editor.getDocument() == event.getDocument()) {
            // Moved only while the editor still shows this document. The offset is clamped to
            // 0..length.
            editor.setCaretPosition(Math.max(0, Math.min(offset, editor.getDocument().getLength())));
        }
    }
}
