/*
 * Reads standard message, file and directory icons from the current UIManager defaults. Several
 * getters reuse the directory icon instead of having keys of their own. Each call looks the key up
 * anew, so the result follows a look-and-feel change.
 */
package nortania;

import javax.swing.Icon;
import javax.swing.UIManager;

/**
 * Icons of the look and feel for messages, files and directories.
 */
public final class Icons {
	private Icons() {
	}

	public static Icon getWarningIcon() {
		// UIManager.getIcon gives null when the look and feel defines no such key.
		return UIManager.getIcon("OptionPane.warningIcon");
	}

	public static Icon getErrorIcon() {
		return UIManager.getIcon("OptionPane.errorIcon");
	}

	public static Icon getInfoIcon() {
		return UIManager.getIcon("OptionPane.informationIcon");
	}

	public static Icon getQuestionIcon() {
		return UIManager.getIcon("OptionPane.questionIcon");
	}

	public static Icon getComputerIcon() {
		return UIManager.getIcon("FileView.computerIcon");
	}

	public static Icon getDirectoryIcon() {
		return UIManager.getIcon("FileView.directoryIcon");
	}

	public static Icon getHiddenDirectoryIcon() {
		// The hidden and link variants all give the plain directory icon.
		return getDirectoryIcon();
	}

	public static Icon getLinkDirectoryIcon() {
		return getDirectoryIcon();
	}

	public static Icon getHiddenLinkDirectoryIcon() {
		return getDirectoryIcon();
	}

	public static Icon getFilesIcon() {
		return UIManager.getIcon("FileView.fileIcon");
	}

	public static Icon getFilesSecondIcon() {
		// The second files icon is the directory icon, not the file icon.
		return getDirectoryIcon();
	}

	public static Icon getEditorFileChooserIcon() {
		// Uses the same key as getDirectoryIcon.
		return UIManager.getIcon("FileView.directoryIcon");
	}

	public static Icon getEditorChooserIcon() {
		return getEditorFileChooserIcon();
	}
}
