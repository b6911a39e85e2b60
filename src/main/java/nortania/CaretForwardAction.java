/*
 * Supplies the caret-forward editor action, which is registered under
 * DefaultEditorKit.forwardAction in an ActionMap. It moves a collapsed caret one character right,
 * or drops the caret at the far end of a selection.
 */
package nortania;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.text.Caret;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.JTextComponent;

/**
 * Moves the caret one position forward; a selection collapses to its end.
 */
public final class CaretForwardAction extends CompletionAction {
	/**
	 * install puts this one instance into every map, so all maps share the same action object.
	 */
	private static final Action action = new CaretForwardAction();

	public static void install(ActionMap map) {
		map.put(DefaultEditorKit.forwardAction, action);
	}
	
	public CaretForwardAction() {
		super(DefaultEditorKit.forwardAction);
	}
	
	public boolean performOnComponent(JTextComponent component) {
		Caret caret = component.getCaret();
		int mark = caret.getMark();
		int dot = caret.getDot();
		// Returns false only when nothing is selected and the caret is already at the end.
		// Example: in a 10-character document, a caret at 10 does nothing, while a selection from
		// 7 back to 3 ends with the caret at 7.
		if (mark != dot) {
			int maxdot = Math.max(mark, dot);
			caret.setDot(maxdot);
		} else if (mark < component.getDocument().getLength()) {
			caret.setDot(mark + 1);
		} else {
			return false;
		}
		return true;
	}
}
