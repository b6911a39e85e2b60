package nortania;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 *  APIs to render an icon from a list of tiles in an raster image.
 */


public final class TileRenderer {



	/**
	 *  Initialize this object with the given settings.
	 */
	public TileRenderer(ImageIcon icon, int cellHeight, int cellWidth, int spacing) {
		image = icon;
		cellHeight2 = cellHeight;
		cellWidth2 = cellWidth;
		cellSpacing = spacing;
	}


	/**
	 *  Answer a new Icon that represents the tile at the given index in the grid.
	 */
	public final Icon render(int yIndex, int xIndex) {
		// The tile is painted into its own image so the returned icon no longer depends on the
		// shared sheet.
		Icon source = tileAt(yIndex, xIndex);

		BufferedImage image = new BufferedImage(
				source.getIconWidth(), 
				source.getIconHeight(), 
				BufferedImage.TYPE_INT_ARGB);

		Graphics g = image.createGraphics();
		try {
			// A null component is passed because the icon is painted off screen.
			source.paintIcon(null, g, 0, 0);
		} finally {
			// Disposed in finally so the graphics context is released even if painting throws.
			g.dispose();
		}
		return new ImageIcon(image);
	}


	/**
	 *  Returns an icon that renders the tile at the given indices.
	 */
	public final Icon tileAt(int yIndex, int xIndex) {
		// Tiles are laid out on a grid with equal spacing; for example 12 pixel cells and spacing
		// 0 put column 3 at x offset 36.
		int xOffset = xIndex * (cellWidth2 + cellSpacing);
		int yOffset = yIndex * (cellHeight2 + cellSpacing);
		return new TileIcon(xOffset, yOffset, cellWidth2, cellHeight2, image.getImage());
	}


	private final ImageIcon image;
	private final int  cellHeight2;
	private final int  cellWidth2;
	private final int  cellSpacing;


}
