/*
 * Paints one fixed-size cell of a shared image by copying the source rectangle at the stored
 * offsets onto a rectangle of the same size at the paint origin.
 */
package nortania;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.Icon;

/**
 *  Icon that renders a single cell from a tiled image.
 */


public final class TileIcon implements Icon {



	/**
	 *  Initialize this object with the given settings.
	 */
	public TileIcon(int xOffset, int yOffset, int cellWidth, int cellHeight, Image image) {
		this.xOffset   = xOffset;
		this.yOffset   = yOffset;
		this.cellWidth = cellWidth;
		cellHeight2    = cellHeight;
		this.image     = image;
	}


	public final void paintIcon(Component owner, Graphics g,
			int xOrigin, int yOrigin) {
		// Source and destination have equal size, so the cell is drawn unscaled; offsets 24,0 with
		// a 12 by 12 cell copy source x 24 to 36.
		g.drawImage(image, xOrigin, yOrigin, xOrigin + cellWidth, yOrigin + cellHeight2, xOffset, yOffset, xOffset + cellWidth, yOffset + cellHeight2, owner);
	}


	public final int getIconWidth() {
		return cellWidth;
	}


	public final int getIconHeight() {
		return cellHeight2;
	}


	private final int  xOffset;
	private final int  yOffset;
	private final int  cellWidth;
	private final int  cellHeight2;
	private final Image image;


}
