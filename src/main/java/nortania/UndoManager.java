/*
 * Keeps undo and redo history for a TextEditor's document. A property listener on the editor moves
 * the document listener to each new document and clears all history. From then on, each document
 * change pushes a TextEditGroup onto the undo stack and empties the redo stack. undo and redo move
 * one group between the stacks and set a flag so that the document events they cause are not
 * recorded again, and the two button actions are enabled according to whether each stack is empty.
 */
package nortania;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** Listens to updates of an editor and remembers them. */
public final class UndoManager implements PropertyChangeListener, DocumentListener {

    public static UndoManager create(TextEditor editor) {
        return new UndoManager(editor);
    }

    private final List undoStack = new ArrayList();
    private final List redoStack = new ArrayList();
    private final List caretHistory = new ArrayList();
    /**
     * The caret and selection lists are handed to every TextEditGroup and are cleared along with
     * the stacks.
     */
    private final List selectionHistory = new ArrayList();

    public final TextEditor editor;
    public final UndoAction undoButtonAction;
    public final RedoAction redoButtonAction;

    /**
     * True while a group is being undone or redone; the three listener methods return early while
     * it is set.
     */
    private boolean suppressing;

    private UndoManager(TextEditor editor) {
        Checks.checkNotNull(editor);
        this.editor = editor;
        // The document listener is attached only in propertyChange, when the editor's document
        // property changes.
        editor.addPropertyChangeListener(this);
        undoButtonAction = new UndoAction(this);
        redoButtonAction = new RedoAction(this);
        updateButtons();
    }

    public final void propertyChange(PropertyChangeEvent evt) {
        if (!evt.getPropertyName().equals("document")) {
            return;
        }
        ((DiffDocument) evt.getOldValue()).removeDocumentListener(this);
        ((DiffDocument) evt.getNewValue()).addDocumentListener(this);
        // resets the stack
        undoStack.clear();
        redoStack.clear();
        caretHistory.clear();
        selectionHistory.clear();
    }


    public final void insertUpdate(DocumentEvent e) {
        if (suppressing) {
            return;
        }
        // adds text
        redoStack.clear();
        undoStack.add(new TextEditGroup(caretHistory, selectionHistory, editor, (DocumentChangeEvent) e, true));
        updateButtons();
    }

    public final void removeUpdate(DocumentEvent e) {
        if (suppressing) {
            return;
        }
        // removes the text
        redoStack.clear();
        undoStack.add(new TextEditGroup(caretHistory, selectionHistory, editor, (DocumentChangeEvent) e, false));
        updateButtons();
    }

    public final void changedUpdate(DocumentEvent e) {
        if (suppressing) {
            return;
        }
        redoStack.clear();
        // An attribute change is recorded with the same true flag that insertUpdate uses.
        undoStack.add(new TextEditGroup(caretHistory, selectionHistory, editor, (DocumentChangeEvent) e, true));
        updateButtons();
    }

    public final Object peekUndo() {
        if (!undoStack.isEmpty()) {
            return undoStack.get(undoStack.size() - 1);
        }
        return null;
    }

    public final boolean hasChangedSince(Object state) {
        // The state is compared by identity with the top group returned by peekUndo. Null with an
        // empty stack means unchanged, and null with any group means changed. A saved group counts
        // as current only while it is still on top, so a new edit or an undo past it reports a
        // change.
        if (state == null && undoStack.isEmpty()) {
            // the document was not altered; nothing more to say
            return false;
        }
        else if (undoStack.isEmpty()) {
            return true;
        }
        Object lastEntry = undoStack.get(undoStack.size() - 1);
        if (lastEntry != state) {
            return true;
        }
        return false;
    }

    public final void undo() {
        if (undoStack.isEmpty()) {
            return;
        }
        suppressing = true;
        try {
            TextEditGroup op = (TextEditGroup) undoStack.remove(undoStack.size() - 1);
            op.undo();
            redoStack.add(op);
        }
        finally {
            // The flag is reset in finally, so a failing undo does not leave later edits
            // unrecorded.
            suppressing = false;
        }
        updateButtons();
    }

    public final void redo() {
        if (redoStack.isEmpty()) {
            return;
        }
        suppressing = true;
        try {
            TextEditGroup op = (TextEditGroup) redoStack.remove(redoStack.size() - 1);
            op.redo();
            undoStack.add(op);
        }
        finally {
            suppressing = false;
        }
        updateButtons();
    }

    private void updateButtons() {
        undoButtonAction.setEnabled(!undoStack.isEmpty());
        redoButtonAction.setEnabled(!redoStack.isEmpty());
    }

}
