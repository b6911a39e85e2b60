/*
 * Provides one shared TextStorage that records nothing: it never offers an undo, drops listeners
 * and ignores text insertions and removals.
 */
package nortania;

import javax.swing.event.UndoableEditListener;
import javax.swing.text.Position;

public final class NoOpUndoSupport implements TextStorage {

    private final static TextStorage INSTANCE = new NoOpUndoSupport();

    public static TextStorage getInstance() {
        return INSTANCE;
    }

    /**
     * Use getInstance().
     */
    private NoOpUndoSupport() {
    }

    public boolean canUndo() {
        return false;
    }

    public void addUndoListener(UndoableEditListener listener) {
        // ignore
    }

    public void removeUndoListener(UndoableEditListener listener) {
        // ignore
    }

    /**
     * Each call returns a new OffsetPosition for the given offset; nothing tracks later edits
     * here.
     */
    public Position createPosition(int offset) {
        return new OffsetPosition(offset);
    }


    public void removeText(DiffDocument content, int offset, int length) {
        // ignore
    }

    public void insertText(DiffDocument content, int offset, String source) {
        // ignore
    }
}
