package nortania;

/**
 * Wraps text into lines between a minimum and a maximum length, breaking as close to the preferred
 * length as possible: at a space if there is one in range, else after a path or punctuation
 * separator, else hard at the maximum. Existing line breaks are kept.
 */
public final class TextWrapper {
	private static final String SEPARATORS = "/\\-,;.";

	private final int minLength;
	private final int preferredLength;
	private final int maxLength;

	public TextWrapper(int minLength, int preferredLength, int maxLength) {
		// Requires 0 < min <= preferred <= max.
		Checks.checkState(0 < minLength && minLength <= preferredLength && preferredLength <= maxLength);
		this.minLength = minLength;
		this.preferredLength = preferredLength;
		this.maxLength = maxLength;
	}

	public static String wrap(String text) {
		// Lines of 60 to 80 chars, aiming at 70.
		return new TextWrapper(60, 70, 80).wrapText(text);
	}

	public final String wrapText(String text) {
		StringBuffer result = new StringBuffer();
		// The limit -1 keeps trailing empty strings, so "a\n" keeps its final newline.
		String[] lines = text.split("\n", -1);
		for (int i = 0; i < lines.length; i++) {
			if (i > 0) {
				result.append('\n');
			}
			wrapLine(lines[i], result);
		}
		return result.toString();
	}

	private void wrapLine(String line, StringBuffer result) {
		// Only lines longer than max are wrapped. Both pieces are trimmed, so the whitespace at a
		// break is dropped.
		while (line.length() > maxLength) {
			// The cut is at least minLength, so each pass shortens the line.
			int cut = findBreak(line);
			result.append(line.substring(0, cut).trim()).append('\n');
			line = line.substring(cut).trim();
		}
		result.append(line);
	}

	/**
	 * Returns the length of the first line; the line is longer than the maximum.
	 */
	private int findBreak(String line) {
		int bestSpace = -1;
		int bestSeparator = -1;
		// The line is longer than max, so charAt(max) is in range. A space at pos breaks before
		// it; a separator at pos - 1 breaks after it.
		for (int pos = minLength; pos <= maxLength; pos++) {
			if (Character.isWhitespace(line.charAt(pos))) {
				bestSpace = closer(bestSpace, pos);
			} else if (SEPARATORS.indexOf(line.charAt(pos - 1)) >= 0) {
				bestSeparator = closer(bestSeparator, pos);
			}
		}
		if (bestSpace >= 0) {
			return bestSpace;
		}
		return bestSeparator >= 0 ? bestSeparator : maxLength;
	}

	private int closer(int best, int pos) {
		// Strict <, so ties keep the earlier position. With preferred 70, spaces at 65 and 75 give
		// 65.
		if (best < 0 || Math.abs(pos - preferredLength) < Math.abs(best - preferredLength)) {
			return pos;
		}
		return best;
	}
}
