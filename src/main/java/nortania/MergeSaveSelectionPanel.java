package nortania;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Save confirmation listing the three files of a three-way merge; the user picks which of the
 * modified ones to save.
 */
public final class MergeSaveSelectionPanel extends ButtonSupport {
	private final JCheckBox first = new JCheckBox("Left file");
	private final JCheckBox second = new JCheckBox("Right file");
	private final JCheckBox third = new JCheckBox("Base file");
	private final JPanel panel = new JPanel();

	public MergeSaveSelectionPanel() {
		// title is a field inherited from ButtonSupport.
		title = "Save Files";
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		panel.add(new JLabel("Save the following modified files?"));
		panel.add(first);
		panel.add(second);
		panel.add(third);
	}

	/** Modified files are offered selected. */
	public final void setSelections(boolean firstChanged, boolean secondChanged, boolean thirdChanged) {
		first.setSelected(firstChanged);
		second.setSelected(secondChanged);
		third.setSelected(thirdChanged);
	}

	/** Only these files can be chosen. */
	public final void setOptionsEnabled(boolean firstEnabled, boolean secondEnabled, boolean thirdEnabled) {
		first.setEnabled(firstEnabled);
		second.setEnabled(secondEnabled);
		third.setEnabled(thirdEnabled);
	}

	public final boolean isFirstSelected() {
		// A disabled box counts as unselected even when checked, so only enabled files can be
		// reported for saving.
		return first.isEnabled() && first.isSelected();
	}

	public final boolean isSecondSelected() {
		return second.isEnabled() && second.isSelected();
	}

	public final boolean isThirdSelected() {
		return third.isEnabled() && third.isSelected();
	}

	/**
	 * Always the same panel, so box states persist between calls until they are set again.
	 */
	public final JComponent createComponent() {
		return panel;
	}
}
