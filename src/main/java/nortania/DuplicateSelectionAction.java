/*
 * Registers, under the platform modifier plus D, a text action that duplicates the selection. With
 * nothing selected it first selects the word at the caret, then inserts the selected text at the
 * lower selection offset so the copy lands in front of the original.
 */
package nortania;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.text.Keymap;

/** Text action that inserts a copy of the selection (or the word at the caret) in front of it. */
final public class DuplicateSelectionAction extends CompletionAction {
    static public void register(Keymap map) {
        map.addActionForKeyStroke(
            KeyStroke.getKeyStroke(KeyEvent.VK_D, Accelerators.modifierMask),
            new DuplicateSelectionAction());

    }
        
    private DuplicateSelectionAction() {
        super("duplicate-selection");
    }

    @Override
    public final boolean performOnComponent(JTextComponent field) {
        if (TextCaretUtils.hasNoSelection(field)) {
            TextCaretUtils.selectWord(field);
        }

        Document document = field.getDocument();
        try {
            // Taking the minimum inserts at the lower offset whichever of start and end it is.
            document.insertString(
                Math.min(field.getSelectionStart(), field.getSelectionEnd()),
                field.getSelectedText(), null);
            return true;
        }
        catch (BadLocationException e) {
            // A bad offset reports the action as not performed.
            return false;
        }
    }
}
