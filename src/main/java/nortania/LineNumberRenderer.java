package nortania;

import java.awt.Color;
import java.awt.Graphics;

public final class LineNumberRenderer implements LineRenderer {

	public void paint(RenderContext context, TextLine line, Graphics g, int yOffset) {
		String lineLabel = lineLabel(context.getDocument().content.indexOf(line));
		g.setColor(Color.black);
		int labelWidth = context.getFontMetrics().stringWidth(lineLabel);
		// Labels are right-aligned with an 8 pixel margin.
		g.drawString(lineLabel, getWidth(context) - 8 - labelWidth, yOffset);
	}

	public int getWidth(RenderContext context) {
		// Width for one more line than the document has: with 99 lines it measures "999", with 9
		// lines "99".
		String text = StringUtils.padRight("", NumberUtils.digitCount(context.getDocument().content.size() + 1), '9');
		return context.getFontMetrics().stringWidth(text) + 8;
	}

	private static String lineLabel(int lineIndex) {
        return String.valueOf(lineIndex + 1);
	}

}
