/*
 * Stores a window's bounds and state for persistence, with Integer.MIN_VALUE in a bound field
 * meaning "not set". getBounds returns a Rectangle only when x and y are set and width and height
 * are non-negative; otherwise it returns null. writeTo and readFrom copy all five values under the
 * keys x, y, width, height and maximized, and reading uses the current values as defaults.
 */
package nortania;

import java.awt.Frame;
import java.awt.Rectangle;

/**
 * Holds Window state.
 */
public final class WindowState implements Persistable {
	private int boundsX = Integer.MIN_VALUE;
	private int boundsY = Integer.MIN_VALUE;
	private int boundsWidth = Integer.MIN_VALUE;
	private int boundsHeight = Integer.MIN_VALUE;
	/** One of Frame.{MAXIMIZED_HORIZ, MAXIMIZED_VERT, etc} */
	public int state;

	public synchronized final Rectangle getBounds() {
		if (boundsX > Integer.MIN_VALUE &&
				boundsY > Integer.MIN_VALUE &&
				boundsWidth >= 0 &&
				boundsHeight >= 0) {
			return new Rectangle(boundsX, boundsY, boundsWidth, boundsHeight);
		}
		return null;
	}

	public synchronized final void setBounds(final Rectangle bounds) {
		if (bounds != null) {
			boundsX = bounds.x;
			boundsY = bounds.y;
			boundsWidth = bounds.width;
			boundsHeight = bounds.height;
		} else {
			boundsX = Integer.MIN_VALUE;
			boundsY = Integer.MIN_VALUE;
			boundsWidth = Integer.MIN_VALUE;
			boundsHeight = Integer.MIN_VALUE;
		}
	}

	public synchronized final int getStateFlags() {
		// Keeps only the maximized bits; for example, a stored Frame.ICONIFIED |
		// Frame.MAXIMIZED_BOTH returns MAXIMIZED_BOTH.
		return state & Frame.MAXIMIZED_BOTH;
	}

	@Override
	public synchronized final void writeTo(final SettingsValueWriter out) throws WrappedException {
		out.writeInt( "x", boundsX);
		out.writeInt( "y", boundsY);
		out.writeInt( "width", boundsWidth);
		out.writeInt( "height", boundsHeight);
		out.writeInt( "maximized", state);
	}

	@Override
	public synchronized final void readFrom(final SettingsReader in) throws WrappedException {
		boundsX = in.readInt( "x", boundsX);
		boundsY = in.readInt( "y", boundsY);
		boundsWidth = in.readInt( "width", boundsWidth);
		boundsHeight = in.readInt( "height", boundsHeight);
		state = in.readInt( "maximized", state);
	}
}
