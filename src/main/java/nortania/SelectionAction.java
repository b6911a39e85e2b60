package nortania;

/**
 * Action that performs on the item it is registered with and is enabled only while that item is
 * enabled and isEnabledFor accepts it.
 */
public abstract class SelectionAction extends BaseAction {
	public Item selection;

	public abstract void perform(Item item) throws Exception;

	public abstract boolean isEnabledFor(Item item);

	public final void perform() throws ActionException {
		try {
			perform(selection);
		} catch (ActionException ex) {
			// Rethrown as is so it is not wrapped twice.
			throw ex;
		} catch (Exception ex) {
			throw new ActionException(ex);
		}
	}

	public final void update() {
		// A null selection disables the action without calling isEnabledFor.
		setEnabled(selection != null && selection.enabled && isEnabledFor(selection));
	}
}
