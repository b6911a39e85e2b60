/*
 * Returns the fixed English titles of the comparison windows' menus and the name and description
 * of the save action. Each is a constant string that is not passed through localization here.
 */
package nortania;

/**
 * Menu titles of the comparison windows and the texts of the save action.
 */
public final class MenuLabels {
	/**
	 * Only static methods, so no instances.
	 */
	private MenuLabels() {
	}

	public static String fileLabel() {
		return "File";
	}

	public static String editLabel() {
		return "Edit";
	}

	public static String viewLabel() {
		return "View";
	}

	public static String actionsLabel() {
		return "Actions";
	}

	public static String searchLabel() {
		return "Search";
	}

	public static String goToLabel() {
		return "Go To";
	}

	public static String layoutLabel() {
		return "Layout";
	}

	public static String previewLabel() {
		return "Preview";
	}

	public static String helpLabel() {
		return "Help";
	}

	public static String saveLabel() {
		return "Save";
	}

	public static String saveFilesMessage() {
		return "Saves the modified files.";
	}
}
