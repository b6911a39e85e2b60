/*
 * Static interface text for the directory comparison: action names, descriptions, labels and the
 * frame title. Most methods return fixed English strings. The title and two labels come from
 * Localizer, MenuLabels and ProductInfo.
 */
package nortania;

import java.io.File;

public final class DirectoryCompareStrings {
	/**
	 * Built from the name, so the title always follows getNewCompareName.
	 */
	public static String getNewCompareTitle() {
		return Localizer.toTitle(getNewCompareName());
	}

	public static String getNewCompareDescription() {
		return "Starts a new directory comparision.";
	}

	public static String getNewCompareName() {
		return "New Directory Compare";
	}

	public static String getNewCompareMenuText() {
		return "New Directory Compare";
	}

	public static String getLeftLabel() {
		return "Left";
	}

	public static String getRightLabel() {
		return "Right";
	}

	public static String getOpenProfileText() {
		return "Open Profile";
	}

	public static String getSelectProfileMessage() {
		return "Please select a profile.";
	}

	public static String getCompareText() {
		return "Compare";
	}

	/**
	 * Builds the frame title. Example: name "Docs" with both directories set gives "Docs [/a - /b]
	 * - NortaNia <version> (Directory Compare)". If either directory is null, the
	 * bracketed paths are left out, and with no name the title starts at the bracket or the
	 * product name.
	 */
	public static String buildWindowTitle(FolderPairSettings settings, File leftDir,
	                                     File rightDir) {
		// A null settings object is handled the same as a profile without a name.
		String name = settings != null ? settings.name : null;
		// getAbsolutePath makes relative directories appear in full in the title.
		String leftPath = leftDir != null ? leftDir.getAbsolutePath() : null;
		String rightPath = rightDir != null ? rightDir.getAbsolutePath() : null;
		StringBuffer buffer = new StringBuffer();
		if (name != null) {
			buffer.append(name);
		}
		if (leftPath != null && rightPath != null) {
			// The space is added only when a name was written first, so a title without a name
			// starts right at the bracket.
			if (buffer.length() > 0) {
				buffer.append(" ");
			}
			buffer.append("[");
			buffer.append(leftPath);
			buffer.append(" - ");
			buffer.append(rightPath);
			buffer.append("] - ");
		}
		// The product name and version are always appended, so the title is never empty.
		buffer.append("NortaNia ");
		buffer.append(ProductInfo.getInstance().getVersion());
		buffer.append(" (Directory Compare)");
		return buffer.toString();
	}

	/**
	 * Reuses the edit label from MenuLabels instead of a separate string.
	 */
	public static String getSynchronizeText() {
		return MenuLabels.editLabel();
	}

	public static String getSyncLeftToRightName() {
		return "Synchronize Left to Right";
	}

	public static String getSyncLeftToRightDescription() {
		return "Adds/updates/removes right files to make equal to left files.";
	}

	public static String getSyncRightToLeftName() {
		return "Synchronize Right to Left";
	}

	public static String getSyncRightToLeftDescription() {
		return "Adds/updates/removes left files to make equal to right files.";
	}

	public static String getPreviewText() {
		return "Preview";
	}

	public static String getAddRemoveEmptyDirsText() {
		return "Add/remove empty directories";
	}

	public static String getPruneEmptyDirsText() {
		return "Prune directories if empty after synchronization";
	}
}
