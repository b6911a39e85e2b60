package nortania;

import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.ToolTipManager;

/**
 * Label helpers for input pages, the exclusion-rule texts, and start-up Swing switches.
 */
public final class Strings {
	private Strings() {
	}

	/** Turns a field name into label text, e.g. "Name" into "Name:". */
	public static String toLabel(String text) {
		// Text already ending in a colon is kept as it is, so "Name:" stays "Name:". Null text
		// throws here.
		return text.endsWith(":") ? text : text + ":";
	}

	/** A label for the field; clicking the label moves the focus to the field. */
	public static JLabel createLabel(String text, final LabeledInputField field) {
		JLabel label = new JLabel(toLabel(text));
		label.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// The field, not the label, takes the focus.
				field.requestFocus();
			}
		});
		return label;
	}

	/** Name of the exclusion-rule pattern field and column. */
	public static String get() {
		return "Pattern";
	}

	public static String duplicateName(String name) {
		// The name is quoted unchanged.
		return "The pattern '" + name + "' already exists.";
	}

	/** Whether windows re-layout their content continuously while being resized. */
	public static void apply(boolean enabled) {
		// This is a toolkit-wide setting and applies to every window.
		Toolkit.getDefaultToolkit().setDynamicLayout(enabled);
	}

	/** Whether tool tips are shown. */
	public static void applyAll(boolean enabled) {
		// This uses the shared ToolTipManager, so it affects every component.
		ToolTipManager.sharedInstance().setEnabled(enabled);
	}
}
