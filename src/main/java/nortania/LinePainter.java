/*
 * Paints editor backgrounds and per-row diff decorations. paintRow lays down a band for the
 * document state, a gutter band and an optional diff band, then lets the gutter paint over them.
 * paintBorders draws the edges for the first and last lines of a group. Rows are text baselines,
 * so each band starts at row minus the font ascent.
 */
package nortania;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.plaf.metal.MetalLookAndFeel;

public final class LinePainter
{
	public static final Color TOOLTIP_BACKGROUND = new Color(255, 255, 230);

	/**
	 * The active and inactive shades are chosen by whether the line's document has undo enabled.
	 */
	private static final Color ACTIVE_BACKGROUND = new Color(250, 250, 250);

	private static final Color INACTIVE_BACKGROUND = new Color(240, 240, 240);

	public static void paintBackground(TextEditor editor, Graphics graphics)
	{
	    // Disabled editors use the Metal look and feel's control color instead of white.
	    Color color = editor.isEnabled() ? Color.WHITE : MetalLookAndFeel.getControl();
		graphics.setColor(color);
		graphics.fillRect(0, 0, editor.getWidth(), editor.getHeight());
	}

	public static void paintRow(
		IndentedTextView view,
		Graphics graphics,
		TextLine line,
		int row
	) {
		DiffLineColorProvider matcher = view.getDiffDocument().session;
		// Bands span only the clip bounds horizontally, so only the area being repainted is
		// filled.
		Rectangle clipArea = graphics.getClipBounds();
		int minX = clipArea.x;
		int maxX = clipArea.x + clipArea.width;
		FontMetrics metrics = view.getMetrics();
		// Order matters, because later fills cover earlier ones: the diff band paints over the
		// gutter band wherever the clip includes the gutter.
		fillBand(graphics, metrics, row, minX, maxX, colorFor((DiffDocument)line.owner.document));
		if (view.editorSettings.getLineGutter().getWidth(view) > 0)
		{
			fillRowBand(view, graphics, row, TOOLTIP_BACKGROUND);
		}
		// A null color leaves the state band visible.
		DiffColor rowStyle = matcher.getStandardTarget(line);
		if (rowStyle != null)
		{
			fillBand(graphics, metrics, row, minX, maxX, rowStyle.background);
		}
		view.editorSettings.getLineGutter().paint(view, line, graphics, row);
	}

	private static Color colorFor(DiffDocument document)
	{
		return document.isUndoEnabled() ? ACTIVE_BACKGROUND : INACTIVE_BACKGROUND;
	}

	public static void paintBorders(
	    IndentedTextView view,
	    Graphics graphics,
	    TextLine line,
	    int row
	) {
		DiffLineColorProvider matcher = view.getDiffDocument().session;
		// The first-in-group and last-in-group flags go to the color provider, which returns null
		// when no edge is wanted.
		drawTopLine(view, graphics, row, matcher.getLeftTarget(line, NavigationUtils.isFirstInGroup(line)));
		drawBottomLine(view, graphics, row, matcher.getRightTarget(line, NavigationUtils.isLastInGroup(line)));
	}

	private static void fillRowBand(
		IndentedTextView view,
		Graphics graphics,
		int row,
		Color color
	) {
		int indent = view.editorSettings.getLineGutter().getWidth(view);
		// Fills x from 0 to indent-1, so a gutter 20 pixels wide gets a band 20 pixels wide.
		fillBand(graphics, view.getMetrics(), row, 0, indent - 1, color);
	}

	private static void fillBand(
		Graphics graphics,
		FontMetrics metrics,
		int row,
		int minX,
		int maxX,
		Color color
	) {
		int lineHeight = metrics.getHeight();
		int ascent = metrics.getAscent();
		graphics.setColor(color);
		// Example: baseline 30, ascent 12 and height 16 fill y 18 to 33; the +1 makes maxX
		// inclusive.
		graphics.fillRect(minX, row - ascent, maxX - minX + 1, lineHeight);
	}

	private static void drawTopLine(
		IndentedTextView view,
		Graphics graphics,
		int row,
		DiffColor lineStyle
	) {
		if (lineStyle == null)
		{
			return;
		}
		Rectangle clipArea = graphics.getClipBounds();
		int minX = clipArea.x;
		int maxX = clipArea.x + clipArea.width;
		int ascent = view.getMetrics().getAscent();
		row -= ascent;
		graphics.setColor(lineStyle.edge);
        graphics.drawLine(minX, row, maxX, row);
	}

	private static void drawBottomLine(
		IndentedTextView view,
		Graphics graphics,
		int row,
		DiffColor lineStyle
	) {
		if (lineStyle == null)
		{
			return;
		}
		Rectangle clipArea = graphics.getClipBounds();
		int minX = clipArea.x;
		int maxX = clipArea.x + clipArea.width;
		int ascent = view.getMetrics().getAscent();
		int lineHeight = view.getMetrics().getHeight();

		row -= ascent;
		// With the example above, the bottom edge is drawn at 18+16-1 = 33, the band's last pixel
		// row.
		row += lineHeight - 1;

		graphics.setColor(lineStyle.edge);
		graphics.drawLine(minX, row, maxX, row);
	}
}
