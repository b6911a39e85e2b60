package nortania;

import java.util.Iterator;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 *  Base class for actions that change the view of a text document.
 *
 */


public abstract class DocumentViewAction
				extends BaseAction
				implements CaretListener, ViewListener, Resettable {


	/**
	 *  Contains the editors affected by this action.
	 */
	private final ContextProvider editors;


	/**
	 *  Constructor for this action.
	 */
	public DocumentViewAction(ContextProvider editors) {
		Checks.checkNotNull(editors);
		this.editors = editors;

		// Listeners are attached only to the viewports that exist now; viewports added later are
		// not covered by this loop.
		Iterator viewports = editors.getPanes().iterator3();
		while (viewports.hasNext()) {
			CaretViewport v = (CaretViewport) viewports.next();
			TextEditor textArea = v.textArea;
			textArea.addCaretListener(this);
			textArea.addListener(this);
		}
		editors.getPanes().addListener(this);
		// Starts disabled; subclasses decide when the action becomes usable.
		setEnabled(false);
	}


	/**
	 *  Refreshes the view when the caret moves.
	 */
	public final void caretUpdate(CaretEvent e) {
		// Each entry point below bails out silently when there is no active viewport, no caret
		// element or no active editor, so callbacks are harmless while nothing is focused.
		TextLine text = currentTarget();
		if (text == null) {
			return;
		}
		TextEditor editor = editors.getPanes().getFocusedComponent();
		if (editor == null) {
			return;
		}
		refreshView(editor, text);
	}


	/**
	 *  Callback method to refresh the view.
	 */
	public abstract void refreshView(TextEditor editor, TextLine text);


	/**
	 *  Refreshes the view.
	 */
	public final void refresh() {
		TextLine text = currentTarget();
		if (text == null) {
			return;
		}
		TextEditor editor = editors.getPanes().getFocusedComponent();
		if (editor == null) {
			return;
		}
		refreshView(editor, text);
	}


	/**
	 *  Callback method to apply the view.
	 */
	public abstract void applyView(TextEditor editor, TextLine text);


	/**
	 *  Applies the view to the active editor.
	 */
	public final void perform() {
		// Unlike the refresh paths, this applies the view rather than only refreshing it.
		TextLine text = currentTarget();
		if (text == null) {
			return;
		}
		TextEditor editor = editors.getPanes().getFocusedComponent();
		if (editor == null) {
			return;
		}
		applyView(editor, text);
	}


	/**
	 *  Refreshes the view.
	 */
	public final void reset() {
		TextLine text = currentTarget();
		if (text == null) {
			return;
		}
		TextEditor editor = editors.getPanes().getFocusedComponent();
		if (editor == null) {
			return;
		}
		refreshView(editor, text);
	}


	/**
	 *  Answers the editor document that is the target of this action.
	 *  Returns null if no target is available.
	 */
	private TextLine currentTarget() {
		CaretViewport viewport = editors.getPanes().getFocusedItem();
		if (viewport == null) {
			return null;
		}
		// The target is the element under the caret in the active viewport.
		return EditorUtil.getCaretElement(viewport);
	}


}
