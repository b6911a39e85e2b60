/*
 * Painter that paints the optional overlay first and then the delegate with the same arguments, so
 * the delegate draws over the overlay; a null overlay is skipped.
 */
package nortania;

import java.awt.Graphics;

public final class PaintChain
	implements Painter
{
	private final Painter delegate;

	public Painter overlay;

	public PaintChain(Painter painter)
	{
		delegate = painter;
	}

	public final void paint(Graphics graphics, int translateX, int translateY, int paintX, int paintY, int paintWidth,
		int paintHeight)
	{
		if (overlay != null)
		{
			overlay.paint(graphics, translateX, translateY, paintX, paintY, paintWidth, paintHeight);
		}
		delegate.paint(graphics, translateX, translateY, paintX, paintY, paintWidth, paintHeight);
	}
}
