/*
 * Backing text store for a DiffDocument that performs inserts and removals, creates positions, and
 * owns the undo listeners and the undo-enabled flag.
 */
package nortania;

import javax.swing.event.UndoableEditListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Position;

public interface TextStorage {
   boolean canUndo();

   void addUndoListener(UndoableEditListener listener);

   void removeUndoListener(UndoableEditListener listener);

   Position createPosition(int offset);

   void removeText(DiffDocument document, int offset, int length);

   void insertText(DiffDocument document, int offset, String text) throws BadLocationException;
}
