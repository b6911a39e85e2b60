/*
 * Paints a narrow strip beside the text editor in which each pixel row takes the diff colors of
 * the text line that falls on it. Every paint rebuilds its tables: computeRange finds where the
 * scrollbar track lies in this strip, buildColors maps each line's vertical span onto track rows
 * and fills the rows, highlight and shadow arrays, and paintStripes draws the colored rows. getRow
 * reads the row table left by the last paint, so it returns null until the strip has been painted
 * with at least one line.
 */
package nortania;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.SwingUtilities;

public final class ColorStripeBar extends JComponent implements ViewListener
{

	//
	// Fields
	//

	public final CaretViewport model;

	/**
	 * Text line per strip pixel row, indexed by y in this component and sized to reach the bottom
	 * of the track.
	 */
	private TextLine[] rows;

	/**
	 * Parallel to rows; a null entry means nothing is drawn on that row.
	 */
	private Color[] highlightColors;

	private Color[] shadowColors;

	//
	// Construction
	//

	public ColorStripeBar(CaretViewport model)
	{
		Checks.checkNotNull(model);
		this.model = model;
		StripeBarMouseHandler.install(this);

		model.textArea.addListener(this);
	}

	//
	// Implementation
	//

	public final TextLine getRow(int row)
	{
		// Returns null before the first paint, when the table does not exist yet, and for any row
		// outside it.
		if (rows == null || row < 0 || row >= rows.length)
		{
			return null;
		}
		return rows[row];
	}

	public final void refresh()
	{
		repaint();
	}

	public final Dimension getPreferredSize()
	{
		// The minimum size reuses this, so the strip is never narrower than 8 pixels.
		return new Dimension(8, 50);
	}

	public final Dimension getMinimumSize()
	{
		return getPreferredSize();
	}

	public final void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		TextEditor textArea = this.model.textArea;
		// An empty document returns before the tables are rebuilt, so getRow keeps answering from
		// the previous paint.
		if (textArea.getTextDocument().content.getChildCount() <= 0)
		{
			return;
		}
		LineRange range = computeRange(textArea);
		buildColors(textArea, range);
		paintStripes(g);
	}

	/** Maps y positions of the text area (0..textHeight) onto the rows of the stripe track. */
	private static final class LineRange
	{
		final int offset;
		final int length;
		private final int textHeight;

		LineRange(int offset, int length, int textHeight)
		{
			this.offset = offset;
			this.length = length;
			this.textHeight = textHeight;
		}

		/**
		 * Scales y linearly from 0..textHeight onto length rows starting at offset. Example:
		 * offset 20, length 100, textHeight 400 gives y=200 → 70 and y=400 → 120, clamped to 119;
		 * the long product avoids int overflow and the max guards a zero height.
		 */
		int toRow(int y)
		{
			int row = offset + (int)((long)y * length / Math.max(textHeight, 1));
			return Math.max(0, Math.min(row, offset + length - 1));
		}
	}

	private LineRange computeRange(TextEditor textArea)
	{
		Rectangle trackRect = getTrackRect();
		JScrollBar scrollBar = this.model.scrollPane.getVerticalScrollBar();
		// With the scrollbar hidden, the viewport's top is used as the reference point instead.
		Component component = scrollBar.isVisible() ? scrollBar : model;
		Point point = SwingUtilities.convertPoint(component, 0, 0, this);
		int offset = point.y + trackRect.y;
		int height = textArea.getHeight();
		LineRange range = new LineRange(offset, trackRect.height, height);
		return range;
	}

	private Rectangle getTrackRect()
	{
		JScrollBar scrollBar = this.model.scrollPane.getVerticalScrollBar();
		if (!scrollBar.isVisible())
		{
			// Hidden scrollbar: the whole visible view height is the track, starting at 0.
			return new Rectangle(0, 0, 0, model.getViewRect().height);
		}
		Class uiClass = scrollBar.getUI().getClass();
		Class customUiClass = ScrollBarUIDelegate.class;
		if (uiClass != customUiClass)
		{
			// Use the scrollbar's height as the bounding region
			return new Rectangle(0, scrollBar.getY(), 0, scrollBar.getHeight());
		}

		// Detect the two arm buttons and use the region in between as the bar region.

		int top = Integer.MAX_VALUE;
		int lowest = Integer.MIN_VALUE;
		int componentCount = scrollBar.getComponentCount();
		// The custom UI is expected to hold exactly its two arrow buttons; any other count fails
		// the check.
		Checks.checkState(componentCount == 2);

		for (int index = 0; index < componentCount; index++)
		{
			Component component = scrollBar.getComponent(index);
			Rectangle bounds = component.getBounds();
			// Takes the bottom edge of the upper button and the top edge of the lower one.
			// Example: buttons at y=0 and y=185, each 15 high, give top 15 and lowest 185, a track
			// 170 rows tall.
			top = Math.min(top, bounds.y + bounds.height);
			lowest = Math.max(lowest, bounds.y);
		}

		return new Rectangle(0, top, 0, lowest - top);
	}

	private void buildColors(TextEditor textArea, LineRange range)
	{
		DiffLineColorProvider matcher = textArea.getTextDocument().session;
		// Rows are indexed directly by toRow results, so the arrays run from 0 to the end of the
		// track, not just its length.
		int textAreaHeight = range.offset + range.length;
		rows = new TextLine[textAreaHeight];
		highlightColors = new Color[textAreaHeight];
		shadowColors = new Color[textAreaHeight];

		TextBlockRoot block = textArea.getTextDocument().content;
		int childCount = block.getChildCount();

		for (int lineIndex = 0; lineIndex < childCount; lineIndex++)
		{
			TextLine line = block.getChild(lineIndex);

			int offset = LineMetrics.yForLine(textArea, lineIndex);
			int endOffset = LineMetrics.lineBottom(textArea, lineIndex);
			int start = range.toRow(offset);

			int end = range.toRow(endOffset);

			// A region starts or ends where a neighbouring line has a different context; the first
			// and last lines always count as boundaries.
			boolean isStartOfRegion =
				lineIndex == 0
				|| block.getChild(lineIndex - 1).context != line.context;
			boolean isEndOfRegion =
				lineIndex == childCount - 1
				|| block.getChild(lineIndex + 1).context != line.context;

			// The plain color wins over the end-of-region color, which wins over the
			// start-of-region color.
			final DiffColor colors = matcher.getStandardTarget(line);
			final DiffColor startColors = matcher.getLeftTarget(line, isStartOfRegion);
			final DiffColor endColors = matcher.getRightTarget(line, isEndOfRegion);

			// Later lines overwrite shared rows; a later line with no colors still takes the row
			// while the earlier line's colors stay.
			for (int row = start; row <= end; row++)
			{
				rows[row] = line;

				if (colors != null)
				{
					highlightColors[row] = colors.background;
					shadowColors[row] = colors.edge;
				} else if (endColors != null)
				{
					highlightColors[row] = endColors.background;
					shadowColors[row] = endColors.edge;
				} else if (startColors != null)
				{
					highlightColors[row] = startColors.background;
					shadowColors[row] = startColors.edge;
				}
			}
		}
	}

	private void paintStripes(Graphics g)
	{
		int width = this.getWidth();
		int length = highlightColors.length;
		for (int y = 0; y < length; y++)
		{
			Color highlightColor = highlightColors[y];
			Color shadowColor = shadowColors[y];
			if (highlightColor == null)
			{
				// buildColors sets both colors together, so a null highlight must come with a null
				// shadow.
				Checks.checkState(shadowColor == null);
				continue;
			}
			// The shadow is drawn one pixel right and down, then the highlight over it, leaving an
			// offset edge.
			g.setColor(shadowColor);
			g.drawLine(1, y + 1, width - 1, y + 1);
			g.setColor(highlightColor);
			g.drawLine(0, y, width - 2, y);
		}
	}

}
