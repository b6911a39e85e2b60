package nortania;

import javax.swing.ActionMap;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.JTextComponent;

/**
 * Action that moves the currently selected text into the clipboard.
 * If no text is selected, this will select the current word
 * and cut it to the clipboard.
 */
public final class CutAction extends CompletionAction {
    private static final CutAction INSTANCE = new CutAction();
    
    public static void register(final ActionMap map) {
        map.put(DefaultEditorKit.cutAction, INSTANCE);
    }
    
    private CutAction() {
        super(DefaultEditorKit.cutAction);
    }
    
    public final boolean performOnComponent(final JTextComponent textComponent) {
        // Read-only components are left alone and the call reports false.
        if (!textComponent.isEditable()) {
            return false;
        }
        // With no selection the word at the caret is selected first, so the cut always has
        // something to take.
        if (TextCaretUtils.hasNoSelection(textComponent)) {
            TextCaretUtils.selectWord(textComponent);
        }
        textComponent.cut();
        return true;
    }
}
