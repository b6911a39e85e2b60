package nortania;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

/**
 * Form option shown as a check box carrying its own text, so it has no separate label.
 */
public final class CheckBoxOption extends EditorComponent {
	public CheckBoxOption(String text) {
		super(text, null);
	}

	public final JComponent createComponent() {
		JCheckBox box = new JCheckBox(name);
		box.addItemListener(new ItemListener() {
			public final void itemStateChanged(ItemEvent e) {
				// Fires on every state change, including one made by setChecked; setting the
				// current value fires nothing.
				fireChanged();
			}
		});
		return box;
	}

	public final JComponent getLabel() {
		return null;
	}

	public final boolean isChecked() {
		// The cast holds because createComponent makes a JCheckBox.
		return ((JCheckBox) getComponent()).isSelected();
	}

	public final void setChecked(boolean checked) {
		((JCheckBox) getComponent()).setSelected(checked);
	}
}
