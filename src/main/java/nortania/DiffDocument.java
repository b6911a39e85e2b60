/*
 * Swing Document over a TextBlockRoot element tree whose edits are delegated to a TextStorage,
 * which also supplies positions and undo listeners. A DocumentEditTracker registered on the root
 * holds the document listeners and counts edits, and that count serves as the version. Callers
 * bracket an undoable change with firePreChangeIfUndo and firePostChangeIfUndo. Lines are added
 * with applyChange or applyChangeAt, which lock the root while inserting a line built by the
 * TextLineFactory.
 */
package nortania;

import java.util.HashMap;
import java.util.Map;

import javax.swing.event.DocumentListener;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.Position;
import javax.swing.text.Segment;

public class DiffDocument implements Document {
    /**
     * Client properties; putProperty never stores a null key.
     */
    private final Map properties = new HashMap();
    public final TextBlockRoot content;
    public final DocumentEditTracker listeners;
    private final TextStorage storage;
    public final DiffLineColorProvider session;
    private final TextLineFactory editFactory;

    public DiffDocument(DiffLineColorProvider session, TextStorage storage, CharSource elements, TextLineFactory editFactory) {
        Checks.checkNotNull(session);
        Checks.checkNotNull(storage);
        Checks.checkNotNull(editFactory);
        this.content = new TextBlockRoot(this, elements);
        this.session = session;
        this.storage = storage;
        this.editFactory = editFactory;
        this.listeners = new DocumentEditTracker(this);
        this.content.addListener(this.listeners);
    }

    public final int getLength() {
        int endOffset;
        endOffset = this.content.getEndOffset();
        // The root's end offset counts one position past the text, like Swing's implicit final
        // newline. So an end offset of 11 gives a length of 10, and an empty root reports 0.
        return endOffset > 0?endOffset - 1:endOffset;
    }

    public final void addDocumentListener(DocumentListener listener) {
        this.listeners.addListener(listener);
    }

    public final void removeDocumentListener(DocumentListener listener) {
        this.listeners.removeListener(listener);
    }

    public final void addUndoableEditListener(UndoableEditListener listener) {
        this.storage.addUndoListener(listener);
    }

    public final void removeUndoableEditListener(UndoableEditListener listener) {
        this.storage.removeUndoListener(listener);
    }

    public final Object getProperty(Object key) {
        return this.properties.get(key);
    }

    /**
     * A null key removes its entry instead of storing one; a non-null key with a null value is
     * stored.
     */
    public final void putProperty(Object key, Object value) {
        if(key != null) {
            this.properties.put(key, value);
        } else {
            this.properties.remove(key);
        }

    }

    public final String getText(int offset, int length) throws BadLocationException {
        return DocumentTextUtil.getText(this, offset, length);
    }

    public final void getText(int offset, int length, Segment segment) throws BadLocationException {
        DocumentTextUtil.getSegment(this, offset, length, segment);
    }

    public final Position getStartPosition() {
        return this.createPosition(0);
    }

    public final Position getEndPosition() {
        // Uses the root's end offset, which is one past getLength when there is content.
        return this.createPosition(this.content.getEndOffset());
    }

    public final Position createPosition(int offset) {
        return this.storage.createPosition(offset);
    }

    public final Element[] getRootElements() {
        return new Element[]{this.content};
    }

    public final Element getDefaultRootElement() {
        return this.content;
    }

    public final void render(Runnable runnable) {
        throw new RuntimeException();
    }

    public final void remove(int offset, int length) {
        this.storage.removeText(this, offset, length);
    }

    public final void insertString(int offset, String text, AttributeSet attributes) throws BadLocationException {
        // Attributes are not passed on; the storage receives only this document and the plain
        // text.
        this.storage.insertText(this, offset, text);
    }

    /**
     * Equal values from two calls mean the tracker counted no edit in between.
     */
    public final long getVersion() {
        return this.listeners.editCount;
    }

    public final boolean isUndoEnabled() {
        return this.storage.canUndo();
    }

    /**
     * Restarts the tracker's tracking rather than changing the storage's undo state.
     */
    public final void resetUndo() {
        this.listeners.startTracking();
    }

    /**
     * With undo on, opens one edit over offset..offset+length that collects the line changes up to
     * firePostChangeIfUndo.
     */
    public final void firePreChangeIfUndo(int offset, int length) {
        if (isUndoEnabled()) {
            this.listeners.beginRemove(offset, length);
        }
    }

    /**
     * Fires the edit collected since firePreChangeIfUndo; both calls check undo enablement
     * themselves, so callers need no check.
     */
    public final void firePostChangeIfUndo() {
        if (isUndoEnabled()) {
            this.listeners.fireEdit();
        }
    }

    public final void applyChange(String text, BlockNode node) {
        // Locks the root so line inserts from different threads cannot interleave; the new line
        // goes after the current last child.
        synchronized(this.content) {
            this.content.insertChild(this.editFactory.create(this.content, text, node), this.content.getChildCount());
        }

    }

    /**
     * Like applyChange, but the new line is inserted at index among the root's children.
     */
    public final void applyChangeAt(String text, BlockNode node, int index) {
        synchronized(this.content) {
            this.content.insertChild(this.editFactory.create(this.content, text, node), index);
        }

    }
}
