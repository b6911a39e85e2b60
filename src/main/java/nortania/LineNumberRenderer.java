/*
 * Gutter that paints 1-based line numbers right-aligned, leaving an 8-pixel right margin.
 */
package nortania;

import java.awt.Color;
import java.awt.Graphics;

public final class LineNumberRenderer implements LineGutter {

	public void paint(RenderContext context, TextLine line, Graphics g, int yOffset) {
		String lineLabel = lineLabel(context.getDiffDocument().content.indexOf(line));
		g.setColor(Color.black);
		int labelWidth = context.getMetrics().stringWidth(lineLabel);
		g.drawString(lineLabel, getWidth(context) - 8 - labelWidth, yOffset);
	}

	public int getWidth(RenderContext context) {
		// Width is based on a string of 9s. For 99 lines, size + 1 = 100 gives 3 digits, so the
		// width is that of "999" plus 8.
		String text = StringUtils.padRight("", DigitCounter.digitCount(context.getDiffDocument().content.size() + 1), '9');
		return context.getMetrics().stringWidth(text) + 8;
	}

	private static String lineLabel(int lineIndex) {
        return String.valueOf(lineIndex + 1);
	}

}
