package nortania;

/**
 * Copies the selected rows of the file table (all rows when none is selected), tab separated, to
 * the clipboard.
 */
public final class CopySelectedInformationAction extends SelectionAction {
	public CopySelectedInformationAction() {
		setName("Copy Selected Information");
		setDescription("Copies the information of the selected files to the clipboard.");
	}

	public final void perform(Item item) {
		// The item must be a SelectionHandler; any other item type raises a ClassCastException
		// here.
		TableCopyAction.copySelection(((SelectionHandler) item).view.getTable());
	}

	/**
	 * Enabled while there is a comparison result to copy from.
	 */
	public final boolean isEnabledFor(Item item) {
		// Without a comparison result the handler has no model, and the action stays disabled.
		return ((SelectionHandler) item).getModel() != null;
	}
}
