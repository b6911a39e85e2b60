/*
 * Builds and validates the form for starting a directory comparison. Two grouped radio buttons
 * choose between a list of saved profiles and a pair of typed directory paths, and a checkbox
 * chooses reuse of the current window. execute checks the chosen mode before handing on to the
 * base's execute. getSelectedEntry is non-null only in profile mode, while getLeftFile and
 * getRightFile always build files from the trimmed field text.
 */
package nortania;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

/**
 * Dialog content of "New Directory Compare": either a saved profile or a left and a right
 * directory, and whether the comparison replaces the one of the current window.
 */
public final class NewDirectoryComparePanel extends ButtonSupport {
	private final JRadioButton profileOption = new JRadioButton(DirectoryCompareStrings.getOpenProfileText());
	private final JRadioButton directoriesOption = new JRadioButton(DirectoryCompareStrings.getCompareText());
	private final JList profileList;
	private final JTextField leftField = new JTextField(30);
	private final JTextField rightField = new JTextField(30);
	private final JCheckBox currentWindowOption = new JCheckBox("Open in current window");
	private final JPanel panel = new JPanel(new GridBagLayout());

	/**
	 * The directories start from the given pair (the selected entry of the window), if any;
	 * otherwise the last used profile is preselected.
	 */
	public NewDirectoryComparePanel(ProjectList session, FilePair selection) {
		Checks.checkNotNull(session);
		title = DirectoryCompareStrings.getNewCompareTitle();
		// The list holds an array of the session's projects taken now, so later changes to the
		// session do not appear.
		profileList = new JList(session.getProjects().toArray());
		profileList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Each profile is shown by its name field rather than its toString, and every list value
		// is cast to FolderPairSettings.
		profileList.setCellRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList list, Object value, int index,
					boolean selected, boolean focused) {
				return super.getListCellRendererComponent(list, ((FolderPairSettings) value).name,
						index, selected, focused);
			}
		});
		ButtonGroup group = new ButtonGroup();
		group.add(profileOption);
		group.add(directoriesOption);

		// A given pair prefills both fields with absolute paths.
		if (selection != null) {
			leftField.setText(selection.getLeftFile().getAbsolutePath());
			rightField.setText(selection.getRightFile().getAbsolutePath());
		}
		if (session.lastUsedProject != null) {
			profileList.setSelectedValue(session.lastUsedProject, true);
		}
		// Profile mode is chosen only when there is no selection pair and a profile is actually
		// selected. When lastUsedProject is null or not in the list, the index stays -1 and
		// directory mode is chosen.
		if (selection == null && profileList.getSelectedIndex() >= 0) {
			profileOption.setSelected(true);
		} else {
			directoriesOption.setSelected(true);
		}

		// Rows advance by gridy. Full-width rows span two columns, while label rows put a
		// fixed-width label in column 0 and a stretching field in column 1.
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(2, 2, 2, 2);
		c.anchor = GridBagConstraints.WEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 2;
		panel.add(profileOption, c);
		c.gridy++;
		// Only the profile list row has vertical weight, so extra height goes to the list.
		c.fill = GridBagConstraints.BOTH;
		c.weightx = 1;
		c.weighty = 1;
		panel.add(new JScrollPane(profileList), c);
		c.gridy++;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weighty = 0;
		panel.add(directoriesOption, c);
		c.gridwidth = 1;
		c.gridy++;
		c.weightx = 0;
		panel.add(new JLabel(DirectoryCompareStrings.getLeftLabel()), c);
		c.gridx = 1;
		c.weightx = 1;
		panel.add(leftField, c);
		c.gridx = 0;
		c.gridy++;
		c.weightx = 0;
		panel.add(new JLabel(DirectoryCompareStrings.getRightLabel()), c);
		c.gridx = 1;
		c.weightx = 1;
		panel.add(rightField, c);
		c.gridx = 0;
		c.gridy++;
		c.gridwidth = 2;
		panel.add(currentWindowOption, c);
	}

	public final JComponent createComponent() {
		return panel;
	}

	/**
	 * Accepts only a chosen profile or two existing directories.
	 */
	public final void execute() {
		try {
			// Only the inputs of the chosen mode are checked, so in profile mode the typed paths
			// may hold anything.
			if (profileOption.isSelected()) {
				if (getSelectedEntry() == null) {
					throw new InvalidInputException(profileList, DirectoryCompareStrings.getSelectProfileMessage());
				}
			} else {
				checkDirectory(leftField);
				checkDirectory(rightField);
			}
		} catch (InvalidInputException e) {
			// On invalid input the error goes to the shared handler and super.execute is not
			// reached.
			InputErrorHandler.getInstance().handle(e);
			return;
		}
		super.execute();
	}

	private static void checkDirectory(JTextField field) throws InvalidInputException {
		// The text is trimmed as in getLeftFile and getRightFile, so the checked path is the one
		// those later return.
		if (!new File(field.getText().trim()).isDirectory()) {
			throw new InvalidInputException(field, "Please enter an existing directory.");
		}
	}

	/**
	 * The chosen profile, or null when two directories were entered.
	 */
	public final FolderPairSettings getSelectedEntry() {
		return profileOption.isSelected() ? (FolderPairSettings) profileList.getSelectedValue() : null;
	}

	/**
	 * True when the comparison is to replace the one of the current window.
	 */
	public final boolean canCompare() {
		return currentWindowOption.isSelected();
	}

	public final File getLeftFile() {
		return new File(leftField.getText().trim());
	}

	public final File getRightFile() {
		return new File(rightField.getText().trim());
	}
}
