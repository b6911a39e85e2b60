package nortania;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.text.Keymap;

/**
 * Deletes the whole caret line, including its trailing delimiter, when the caret has no selection.
 */
public final class DeleteLineAction extends CompletionAction {
  
  public static void install(Keymap keyMap) {
    keyMap.addActionForKeyStroke(
      KeyStroke.getKeyStroke(KeyEvent.VK_Y, Accelerators.modifierMask),
      new DeleteLineAction());
  }
  
  private DeleteLineAction() {
    super("delete-line");
  }

  public final boolean performOnComponent(JTextComponent target) {
    // Returning false leaves the key stroke unhandled for read-only text or an active selection.
    if (!target.isEditable()) return false;    
    if (TextCaretUtils.hasSelection(target)) return false;    
    Document document = target.getDocument();
    int offset = target.getCaretPosition();
    try {
      int lineStart = TextCaretUtils.findLineStart(target, offset, -1);
      int nextLine = TextCaretUtils.findLineStart(target, offset, +1);
      // Try to delete the line delimiter that is immediately after the
      // current line... 
      int lineEnd = nextLine + 1;
      // ...if it exists (i.e. this is not the last line in the document).
      if (lineEnd > document.getLength()) lineEnd = document.getLength();
      document.remove(lineStart, lineEnd - lineStart);

      return true;
    } catch (BadLocationException x) {
      // An offset the document rejects is reported as not performed, not thrown.
      return false;
    }
  }
}
