package nortania;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.text.JTextComponent;

/**
 * Base of text input fields; their text is selected as a whole when the keyboard focus enters.
 */
public abstract class InputField extends EditorComponent {
	private final FocusAdapter focusListener = new FocusAdapter() {
		public final void focusGained(FocusEvent e) {
			// Temporary focus changes, such as returning from another window, leave the selection
			// as it is.
			if (!e.isTemporary() && e.getComponent() instanceof JTextComponent) {
				((JTextComponent) e.getComponent()).selectAll();
			}
		}
	};

	public InputField(String name) {
		super(name, null);
	}

	public boolean isEditable() {
		return true;
	}

	/**
	 * The same listener is returned on every call, so it can be removed as well as added.
	 */
	public final FocusAdapter getFocusListener() {
		return focusListener;
	}
}
