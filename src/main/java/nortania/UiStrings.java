/*
 * Returns the fixed texts of the start screen. Most are English literals, while the profile label
 * goes through Localizer and the file labels come from MergeTexts.
 */
package nortania;

public final class UiStrings {
	
	public static String welcomeText() {
		return "Welcome to NortaNia";
	}
	
	public static String question() {
		return "What do you want to do?";
	}
	
	public static String compareFiles() {
		return "Compare Files";
	}
	
	public static String threeWayMerge() {
		return "3-Way Merge";
	}
	
	public static String compareDirectories() {
		return "Compare Directories";
	}
	
	public static String openProfileLabel() {
		return Localizer.localize("Open Profile");
	}
	
	public static String leftLabel() {
		return MergeTexts.getLeftFileLabel();
	}
	
	public static String rightLabel() {
		return MergeTexts.getRightFileLabel();
	}
	
	public static String baseLabel() {
		// The base label joins the literal Base and the merge file name with a slash.
		return "Base/" + MergeTexts.getMergeFileName();
	}
	
	public static String leftDirectory() {
		return "Left Directory";
	}
	
	public static String rightDirectory() {
		return "Right Directory";
	}

	public static String selectProfileMessage() {
		return "Please select a profile.";
	}

    public static String compareButton() {
        return "Compare";
    }
    
    public static String exitButton() {
        return "Exit";
    }

}
