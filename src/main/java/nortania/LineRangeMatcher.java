/*
 * Checks whether two inclusive line ranges hold the same texts, optionally comparing with
 * whitespace collapsed.
 */
package nortania;

import java.util.List;

public final class LineRangeMatcher {
	private final List leftLines; // needs to be an indexed list
	private final List rightLines; // needs to be an indexed list
	private final EditorSettings settings;

	public LineRangeMatcher(List leftLines, List rightLines, EditorSettings settings) {
		this.leftLines = leftLines;
		this.rightLines = rightLines;
		this.settings = settings;
	}

	public boolean rangesEqual(int leftStart, int leftEnd, int rightStart, int rightEnd) {
		// Inclusive bounds: start 2 and end 4 give length 3.
		int rightLength = rightEnd - rightStart + 1;
		int leftLength = leftEnd - leftStart + 1;
		// Ranges match only with equal length and the same start index.
		if (leftLength != rightLength || leftStart != rightStart) {
			return false;
		}
		for (int i = 0; i < leftLength; i++) {
			TaggedItem leftNode = (TaggedItem) leftLines.get(leftStart + i);
			TaggedItem rightNode = (TaggedItem) rightLines.get(rightStart + i);
			// The whitespace setting is read for each line, so a settings change affects the next
			// comparison.
			if (!textEquals(leftNode.getText(), rightNode.getText(), settings.isIgnoringWhiteSpaces())) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Both strings are collapsed before comparing, so runs of whitespace compare equal.
	 */
	private static boolean textEquals(String left, String right, boolean ignoreWhitespace) {
		if (ignoreWhitespace) {
			left = WhitespaceNormalizer.collapseWhitespace(left);
			right = WhitespaceNormalizer.collapseWhitespace(right);
		}
		return left.equals(right);
	}
}
