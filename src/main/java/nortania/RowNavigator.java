package nortania;

import java.awt.Rectangle;

/**
 * Type-ahead search over the rows of a <code>RowTable</code>.
 *
 */
public final class RowNavigator extends TypeAheadSearch {
	
	private final RowTable table;
	private final Finder finder;
	
	public static void install(RowTable table, Finder finder) {
		// Construction alone installs the search; the instance is not kept here.
		new RowNavigator(table, finder);
	}
	
	private RowNavigator(RowTable table, Finder finder) {
		super(table);
		Checks.checkNotNull(table);
		Checks.checkNotNull(finder);
		this.table = table;
		this.finder = finder;
	}
	
	public final int getMatchIndex() {
		// selected row is the line index
		return Math.max(table.getSelectedRow(), 0);
	}
	
	public final void setMatchIndex(int index) {
		table.getSelectionModel().setSelectionInterval(index, index);
		Rectangle rect = table.getCellRect(index, 0, true);
		// keep a margin of 10 px around the cell
		rect.grow(10, 10);
		table.scrollRectToVisible(rect);
	}

	/**
	 * @return the index of the next matching row in direction <code>d</code>, wrapping around, or -1
	 */
	public final int findMatch(String searchText, int startIndex, int d) {
		NameFilter matcher = Finder.createMatcher(searchText);
		final int size = finder.getRowCount();
		// Searching begins one step past the start and visits each row at most once. It returns -1
		// when nothing matches or the list is empty.
		int index = wrapIndex(startIndex + d, size);
		for (int i = 0; i < size; i++) {
			if (finder.matchesRow(matcher, index)) {
				return index;
			}
			index = wrapIndex(index + d, size);
		}
		return -1;
	}

	/**
	 * Wraps an index outside of 0..size-1 to the other end.
	 */
	private static int wrapIndex(int index, int size) {
		// This only works for steps of ±1: any underflow jumps to the last row and any overflow to
		// the first.
		if (index < 0) {
			index = size - 1;
		} else if (index >= size) {
			index = 0;
		}
		return index;
	}
	
}
