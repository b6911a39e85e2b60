/*
 * Supplies fixed English titles and descriptions for three "new window" menu items; only the
 * directory comparison title passes through Localizer.
 */
package nortania;

public final class MenuTexts {
	public static String getNewFileTitle() { return "New File Comparison"; }
	public static String getNewFileDescription() { return "Opens a new window for file comparison"; }

	public static String getNewMergeTitle() { return "New 3-Way Merge"; }
	public static String getNewMergeDescription() { return "Opens a new 3-Way Merge window"; }

	public static String getNewDirectoryTitle() { return Localizer.localize("New Directory Comparison"); }
	public static String getNewDirectoryDescription() { return "Opens a new window for directory comparison"; }
}
