package nortania;

import java.util.Collection;

/**
 * Captures rows of a table and hands them back to the table when notified.
 */
public final class SelectionSnapshot implements DateTimeChangeListener {
	/**
	 * Records the visible rows at construction and scrolls the table back to them on each change
	 * notification.
	 */
	private final RowTable table;
	private final Collection selection;

	public SelectionSnapshot(RowTable table) {
		Checks.checkNotNull(table);

		this.table = table;

		selection = TableSelections.visibleRows(table);
	}

	public final void changed() {
		TableSelections.scrollToValues(table, selection);
	}
}
