package nortania;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Matches against windows already placed in the screen and returns a free area.
 */
public final class WindowPlacer {
	private static final LoggerFacade LOG = LoggerFactory.getLogger("q.smartPlacer");

	private final int maxHeight;
	private final int maxWidth;

	public WindowPlacer( final Dimension screenSize ) {
		Checks.checkNotNull( screenSize );
		maxHeight = screenSize.height;
		maxWidth = screenSize.width;
	}

	/**
	 * Finds a suitable position on the screen where the bounding rectangle is
	 * to be placed. Tries to avoid conflicts with other used bounding
	 * rectangles.
	 *
	 * @param usedBounds
	 *            An array of bounding rectangles that are already placed on the
	 *            screen.
	 * @param windowSize
	 *            The size of the rectangle to put in.
	 * @return The position coordinates.
	 */
	public final Point findFreePosition(final Rectangle[] usedBounds, final Dimension windowSize) {
		// Clamped so a window larger than the screen can still be tried at the origin.
		int width = Math.min( windowSize.width, maxWidth );
		int height = Math.min( windowSize.height, maxHeight );
		int currentX = 0;
		int currentY = 0;
		int bestX = 0;
		int bestY = 0;
		int bestOverlap = 0;
		int loops = 0;
		int overlap;
		while( true ) {
			int x1 = currentX;
			int x2 = currentX + width;
			int y1 = currentY;
			int y2 = currentY + height;

			if( y2 > maxHeight ) {
				// -1 means the window runs off the bottom; the scan ends. -2 means it runs off the
				// right; the scan wraps to the next row.
				overlap = -1;
			}
			else if( x2 > maxWidth ) {
				overlap = -2;
			}
			else {
				// Compute overlap area
				overlap = 0;
				for( int i = usedBounds.length; 0 < i--; ) {
					final Rectangle bounds = usedBounds[i];
					final int px1 = bounds.x;
					final int px2 = bounds.x + bounds.width;
					final int py1 = bounds.y;
					final int py2 = bounds.y + bounds.height;
					if( x1 < px2 && x2 > px1 && y1 < py2 && y2 > py1 ) {
						int interX1 = Math.max( x1, px1 );
						int interX2 = Math.min( x2, px2 );
						int interY1 = Math.max( y1, py1 );
						int interY2 = Math.min( y2, py2 );
						// Overlaps are summed per rectangle, so areas shared by several used
						// windows count more than once.
						overlap += ( interX2 - interX1 ) * ( interY2 - interY1 );
					}
				}
			}
			if( overlap == 0 ) {
				bestX = currentX;
				bestY = currentY;
				break;
			}

			// update fail
			if( 0 == loops ) {
				// The first try only seeds bestOverlap; best position stays at the origin (0,0).
				bestOverlap = overlap;
			}
			else if( overlap > 0 && overlap < bestOverlap ) {
				bestOverlap = overlap;
				bestX = currentX;
				bestY = currentY;
			}

			// update current
			if( overlap > 0 ) {
				// Jumps right to the nearest used edge that could end the overlap instead of
				// stepping pixel by pixel; right end of row by default.
				int t = maxWidth;
				if( currentX < maxWidth - width ) {
					t -= width;
				}
				for( int i = usedBounds.length; 0 < i--; ) {
					final Rectangle bounds = usedBounds[i];
					final int px1 = bounds.x;
					final int px2 = bounds.x + bounds.width;
					final int py1 = bounds.y;
					final int py2 = bounds.y + bounds.height;

					// Only rectangles sharing the current row band can block the window.
					if( currentY < py2 && y2 > py1 ) {
						if( currentX < px2 && t > px2 ) {
							t = px2;
						}
						if( currentX < px1 - width && t > px1 - width ) {
							t = px1 - width;
						}
					}
				}
				currentX = t;
			}
			else if( overlap == -2 ) {
				currentX = 0;
				// Next row starts at the nearest bottom or top-fit edge below the current one, or
				// the last row that still fits.
				int t = maxHeight;
				if( currentY < maxHeight - height ) {
					t -= height;
				}
				for( int i = usedBounds.length; 0 < i--; ) {
					final Rectangle bounds = usedBounds[i];
					final int py1 = bounds.y;
					final int py2 = bounds.y + bounds.height;

					if( currentY < py2 && t > py2 ) {
						t = py2;
					}
					if( currentY < py1 - height && t > py1 - height ) {
						t = py1 - height;
					}
				}
				currentY = t;
			}

			loops++;

			// Try again only if left space remains.
			if( loops == 500 ) {
				LOG.error( "endless loop" );
				break;
			}
			if( overlap == 0 || overlap == -1 ) {
				break;
			}
		}
		return new Point( bestX, bestY );
	}
}
