package nortania;

import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;

/**
 * Finds the next or previous occurrence of a fixed, non-empty text in a TextEditor and selects it.
 * find takes the direction and start offset from the caret and gets a match offset from
 * TextSearcher. selectRange then scrolls to the match and selects it on a later event-queue turn.
 */
public final class EditorTextFinder {
   private final String searchText;
   private final boolean matchCase;
   private final boolean backward;

   public EditorTextFinder(String searchText, boolean matchCase, boolean backward) {
      Checks.checkState(searchText.length() > 0);
      this.searchText = searchText;
      this.matchCase = matchCase;
      this.backward = backward;
   }

   public final boolean find(TextEditor editor, boolean fromEnd, boolean reversed) {
      int found;
      Caret caret;
      int pos;
      // The search runs backward when reversed equals backward. A backward search starts one
      // before the selection start, so the current match is skipped: with a selection of 10..15 it
      // starts at 9, and a forward search starts at 15. fromEnd starts at the document end or at 0
      // instead.
      if (reversed == this.backward) {
         pos = fromEnd ? editor.getTextDocument().getLength() : Math.min((caret = editor.getCaret()).getDot(), caret.getMark()) - 1;
         found = TextSearcher.lastIndexOfText(editor.getTextDocument(), this.searchText, pos, this.matchCase);
      } else {
         pos = fromEnd ? 0 : Math.max((caret = editor.getCaret()).getDot(), caret.getMark());
         found = TextSearcher.indexOfText(editor.getTextDocument(), this.searchText, pos, this.matchCase);
      }

      int start = found;
      return this.selectRange(editor, start);
   }

   private boolean selectRange(final TextEditor editor, final int start) {
      // A negative offset means no match was found.
      if (start < 0) {
         return false;
      }
      final int end = start + this.searchText.length();
      if (end > editor.getTextDocument().getLength()) {
         return false;
      } else {
         try {
            editor.scrollRectToVisible(editor.getUI().modelToView(editor, start).union(editor.getUI().modelToView(editor, end)));
         } catch (BadLocationException ex) {
            Checks.checkState(false);
         }

         editor.requestFocusInWindow();
         // Caret placement is queued after the focus request; setCaretPosition followed by
         // moveCaretPosition leaves start..end selected.
         SwingUtilities.invokeLater(new Runnable() {
            public final void run() {
               editor.setCaretPosition(start);
               editor.moveCaretPosition(end);
            }
         });
         return true;
      }
   }
}
