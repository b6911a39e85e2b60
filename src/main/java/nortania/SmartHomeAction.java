/*
 * install binds a new instance to the unmodified Home key. Each press looks up the caret's line
 * through the document's root element and toggles the caret between the line's first non-blank
 * character and the line start.
 */
package nortania;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;
import javax.swing.text.Keymap;

/**
 * Home key: moves the caret to the first non-blank character of its line, or to the line start
 * when it is already there.
 */
public final class SmartHomeAction extends CompletionAction {

    public static void install(Keymap keyMap) {
        keyMap.addActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_HOME, 0), new SmartHomeAction());
    }

    private SmartHomeAction() {
        super("smart-home");
    }

    public final boolean performOnComponent(JTextComponent target) {
        int offset = target.getCaretPosition();
        Element root = target.getDocument().getDefaultRootElement();
        Element line = root.getElement(root.getElementIndex(offset));
        if (line == null) return false;
        int start = line.getStartOffset();
        // The last line's end offset lies one past the document length because of Swing's implicit
        // final newline, so it is clamped to keep getText in range.
        int end = Math.min(line.getEndOffset(), target.getDocument().getLength());
        try {
            String text = target.getDocument().getText(start, end - start);
            int first = 0;
            while (first < text.length() && (text.charAt(first) == ' ' || text.charAt(first) == '\t')) first++;
            // For a line starting at 10 with text "  foo", first is 2: a caret at 12 goes to 10,
            // and a caret anywhere else goes to 12.
            target.setCaretPosition(offset == start + first ? start : start + first);
        } catch (BadLocationException e) {
            return false;
        }
        return true;
    }
}
