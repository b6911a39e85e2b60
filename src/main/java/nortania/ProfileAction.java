package nortania;

/**
 * Profile add, edit or delete item of the merge window: runs the panel's action and shows a
 * failure in a dialog.
 */
public final class ProfileAction extends SelectionAction {
	private final Dialogs dialogs;
	private final BaseAction delegate;

	public ProfileAction(String name, String description, Dialogs dialogs, BaseAction delegate) {
		Checks.checkNotNull(dialogs);
		Checks.checkNotNull(delegate);
		this.dialogs = dialogs;
		this.delegate = delegate;
		setName(name);
		setDescription(description);
	}

	/** Follows the enabled state of the panel's action. */
	public final boolean isEnabledFor(Item item) {
		return delegate.isEnabled();
	}

	public final void perform(Item item) {
		try {
			delegate.perform();
		} catch (ActionException e) {
			dialogs.showError(getName(), e.getMessage());
		}
	}
}
