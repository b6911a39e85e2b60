package nortania;

import java.awt.event.FocusListener;

import javax.swing.text.JTextComponent;

/**
 * Named option field whose editor is a text component that may or may not take free text.
 */
public abstract class SettingBase extends InputField {
	public abstract JTextComponent getEditorField();

	public abstract boolean acceptsFreeText();

	public SettingBase(String name) {
		super(name);
	}

	/**
	 * Final; subclasses supply the listener through getFocusListener.
	 */
	public final FocusListener createFocusListener() {
		return getFocusListener();
	}
}
