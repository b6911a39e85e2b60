/*
 * Enabled unless the selection already ends with the table's last row; applyTo moves each selected
 * element one slot down in the observable list.
 */
package nortania;

import java.util.List;

/**
 * Moves the given elements one position down in the list.
 */
public final class MoveRowsDownAction extends ListAction
{
	private final ObservableList items;

	public MoveRowsDownAction(ObservableList items)
	{
		super(Resources.getTableMoveDownText());
		Checks.checkNotNull(items);
		this.items = items;
	}

	public final boolean isEnabledFor(List elements)
	{
	    RowModel model  = ((TableSelectionState)super.selection).getModel();
	    Object       last = model.getRowObject(model.getRowCount() - 1);
		// The last row and the last selected element are compared by identity.
		return last != elements.get(elements.size() - 1);
	}

	public final void applyTo(List elements)
    {
		int x;
		// Going from last to first stops neighbouring selected rows from swapping with each other.
		// Example: with rows 2 and 3 selected, 3 moves to 4, then 2 moves to 3.
		for (x = elements.size() - 1; x >= 0; --x)
		{
			Object object = elements.get(x);
			int index = items.indexOf(object);
			// An element that is already last stays put.
			if (index != (this.items.size() - 1))
			{
				this.items.remove(index);
				this.items.add(index + 1, object);
			}
		}
    }
}
