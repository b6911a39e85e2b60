/*
 * Holds the save confirmation: a label and two checkboxes, one for each compared file.
 * setSelections enables only the modified sides and setDefaults ticks the boxes. The
 * isFirstSelected and isSecondSelected getters report a box only while it is both enabled and
 * ticked.
 */
package nortania;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Save confirmation listing the two compared files; the user picks which of the modified ones to
 * save.
 */
public final class SaveConfirmationPanel extends ButtonSupport {
	private final JCheckBox first = new JCheckBox("Left file");
	private final JCheckBox second = new JCheckBox("Right file");
	private final JPanel panel = new JPanel();

	public SaveConfirmationPanel() {
		// title is an inherited field; it is set here once for the dialog.
		title = "Save Files";
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		panel.add(new JLabel("Save the following modified files?"));
		panel.add(first);
		panel.add(second);
	}

	/** Only modified files can be chosen. */
	public final void setSelections(boolean firstChanged, boolean secondChanged) {
		first.setEnabled(firstChanged);
		second.setEnabled(secondChanged);
	}

	public final void setDefaults(boolean firstSelected, boolean secondSelected) {
		first.setSelected(firstSelected);
		second.setSelected(secondSelected);
	}

	public final boolean isFirstSelected() {
		// A ticked but disabled box counts as not chosen, so a default tick on an unmodified file
		// never leads to a save.
		return first.isEnabled() && first.isSelected();
	}

	public final boolean isSecondSelected() {
		return second.isEnabled() && second.isSelected();
	}

	/**
	 * The same panel is returned on every call.
	 */
	public final JComponent createComponent() {
		return panel;
	}
}
