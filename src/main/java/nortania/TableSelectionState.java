/*
 * Item that mirrors a RowTable's selected row values in a set and fires a change after rebuilding
 * it, whenever the table's selection or its row model changes. getSelectedItem returns a value
 * only when exactly one row is selected, and getSelection hands out a copy of the set.
 */
package nortania;

import java.util.HashSet;
import java.util.Set;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * A item that tracks the selection of a table.
 */
public final class TableSelectionState extends Item {
	public final RowTable table;
	/**
	 * Being a HashSet, it keeps no selection order, and equal row values collapse into one entry.
	 */
	private final Set selectedRows = new HashSet();

	public TableSelectionState(RowTable table) {
		Checks.checkNotNull(table);

		this.table = table;

		table.getSelectionModel()
			.addListSelectionListener(
				new ListSelectionListener() {
					public final void valueChanged(ListSelectionEvent e) {
						onSelectionChanged(TableSelectionState.this);
					}
				});

		table.getRowModel()
			.addTableModelListener(
				new TableModelListener() {
					public final void tableChanged(TableModelEvent e) {
						onModelChanged(TableSelectionState.this);
					}
				});
	}

	public final void setEnabled(boolean enabled) {
		// An unchanged state returns early without touching the table.
		if (this.enabled == enabled) {
			return;
		}

		super.setEnabled(enabled);

		table.setEnabled(enabled);
	}

	public final Object getSelectedItem() {
		// No selected rows and several selected rows both give null.
		if (selectionCount() != 1) {
			return null;
		}

		return selectedRows.iterator().next();
	}

	public final Set getSelection() {
		return new HashSet(selectedRows);
	}

	public final RowModel getModel() {
		return table.getRowModel();
	}

	private int selectionCount() {
		return selectedRows.size();
	}

	public static void onSelectionChanged(final TableSelectionState action) {
		action.refreshSelection();
	}

	private void refreshSelection() {
		table.getSelectedRows();
		// Cleared before refilling, so rows deselected since the last event disappear from the
		// set.
		selectedRows.clear();
		selectedRows.addAll(TableSelections.selectedRows(table));

		fireChanged();
	}

	public static void onModelChanged(final TableSelectionState action) {
		action.onTableChanged();
	}

	private void onTableChanged() {
		// Model changes rebuild the set as well, so it follows the table's current rows.
		refreshSelection();
	}
}
