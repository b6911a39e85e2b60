/*
 * Removes the selected folder-pair entries from the profile table and then clears the table
 * selection. The action is enabled only for a non-empty selection in which no entry has an open
 * window.
 */
package nortania;

import java.util.Iterator;
import java.util.Set;

/**
  * Action that removes the selected items.
 *
 */


public final class RemoveItemsAction extends SelectionAction {


	private final ProfileManagerPanel context;


	/**
	 * Instance constructor.
	 */
	public RemoveItemsAction(ProfileManagerPanel context) {
		this.context = context;
		setName(Localizer.getRemoveName());
	}


	/**
	 * Stops at the first entry whose applyResult has an open window, so one such entry disables
	 * removal of the whole selection; a null applyResult never blocks.
	 */
	private boolean hasNoBlockers(TableSelectionState source) {
		Set selection = source.getSelection();
		if (selection.size() == 0) {
			return false;
		}
		for (final Iterator i = selection.iterator(); i.hasNext();) {
			final FolderPairSettings entry = (FolderPairSettings) i.next();
			final FolderPairSettings apply = context.applyResult(entry);
			if (apply != null && WindowManager.getInstance().hasWindowFor(apply)) {
				return false;
			}
		}
		return true;
	}


	private void removeSelected(TableSelectionState source) {
		// Both methods cast the given item to TableSelectionState.
		context.table.items.removeAll(source.getSelection());
		TableSelections.clearSelection2(context.table.getTable());
	}


	public final void perform(Item source) {
		removeSelected((TableSelectionState) source);
	}


	public final boolean isEnabledFor(Item source) {
		return hasNoBlockers((TableSelectionState) source);
	}


}
