package nortania;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.text.JTextComponent;

/** Copies the currently selected text of a text component,
 * or the word at the caret, if no text is selected.
 */
public final class CopyToClipboardAction extends CompletionAction {
	/**
	 * One shared instance is registered in every action map.
	 */
	private static final Action INSTANCE = new CopyToClipboardAction();

	public static void register(ActionMap actions) {
		actions.put("copy-to-clipboard", INSTANCE);
	}

	private CopyToClipboardAction() {
		super("copy-to-clipboard");
	}

	/**
	 * Always reports success, even when nothing could be selected.
	 */
	public boolean performOnComponent(JTextComponent component) {
		if (TextCaretUtils.hasNoSelection(component)) {
			TextCaretUtils.selectWord(component);
		}
		component.copy();
		return true;
	}
}
