package nortania;

import java.util.List;

/**
 * Moves the given elements one position up in the list.
 */
public final class ReorderAction extends ListAction
{
	private final ObservableList items;

	public ReorderAction(ObservableList items)
	{
		super(Resources.getTableMoveUpText());
		Checks.checkNotNull(items);
		this.items = items;
	}

	/**
	 * Disabled when the first element of the list is the table's first row.
	 */
	public final boolean isEnabledFor(List elements)
	{
		// The selection must be a TableSelectionState, or the cast fails.
		RowModel model = ((TableSelectionState)super.selection).getModel();
		Object first = model.getRowObject(0);
		// Needs a non-empty list and at least one row; compares by identity.
		return first != elements.get(0);
	}

	/**
	 * Walks from first to last, so moving one element up does not disturb an element above it
	 * that still has to move. An element already at the top stays put.
	 */
	public final void applyTo(List elements)
	{
		for (int x = 0; x < elements.size(); ++x)
		{
			Object object = elements.get(x);
			// An element not in the list gives -1 and is skipped.
			int index = items.indexOf(object);
			if (index > 0)
			{
				// Removing and inserting one place earlier swaps it upward: moving c in [a, b, c]
				// gives [a, c, b].
				this.items.remove(index);
				this.items.add(index - 1, object);
			}
		}
	}
}
