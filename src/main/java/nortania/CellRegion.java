/*
 * Immutable rectangular block of cells in a row table, given by its top-left row and column, its
 * height and width in cells, and four side flags. The constructor rejects negative positions and
 * sizes below one, so every instance covers at least one cell, and row or column may be zero.
 */
package nortania;

/**
 * CellRegion is a rectangular region of a row table.
 */
public final class CellRegion {
	public final int row;
	public final int column;

	public final int height;
	public final int width;

	public final boolean spansLeft;
	public final boolean spansRight;
	public final boolean spansTop;
	public final boolean spansBottom;

	/**
	 * The span flags are passed in left, top, right, bottom order, which differs from the field
	 * order, so swapped arguments silently mix up the sides.
	 */
	public CellRegion(int row, int column,
			int height, int width,
			boolean spansLeft, boolean spansTop,
			boolean spansRight, boolean spansBottom) {
		if (row < 0) {
			throw new IllegalArgumentException("row must be positive");
		}

		if (column < 0) {
			throw new IllegalArgumentException("column must be positive");
		}

		if (height < 1) {
			throw new IllegalArgumentException("height must be non-zero positive");
		}

		if (width < 1) {
			throw new IllegalArgumentException("width must be non-zero positive");
		}

		this.row = row;
		this.column = column;
		this.height = height;
		this.width = width;

		this.spansLeft = spansLeft;
		this.spansTop = spansTop;
		this.spansRight = spansRight;
		this.spansBottom = spansBottom;
	}
}
