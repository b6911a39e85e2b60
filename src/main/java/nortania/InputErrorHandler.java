package nortania;

import javax.swing.JComponent;

/**
 * Reports invalid input: shows the message and puts the focus on the field that caused it.
 */
public final class InputErrorHandler {
	private static final InputErrorHandler instance = new InputErrorHandler();

	public static InputErrorHandler getInstance() {
		return instance;
	}

	private InputErrorHandler() {
	}

	public void handle(InvalidInputException ex) {
		JComponent field = null;
		// An EditorComponent owner is resolved to its component; any other owner type leaves no
		// field.
		if (ex.owner instanceof EditorComponent) {
			field = ((EditorComponent) ex.owner).getComponent();
		} else if (ex.owner instanceof JComponent) {
			field = (JComponent) ex.owner;
		}
		// Without a field the error dialog gets no parent component.
		Dialogs dialogs = field != null ? ParentedMessageDialogs.forComponent(field) : ParentedMessageDialogs.empty();
		dialogs.showError(ex.getMessage(), "Invalid Input");
		if (field != null) {
			field.requestFocusInWindow();
		}
	}
}
