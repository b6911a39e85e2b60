package nortania;

/**
 * View owning the manager that is refreshed when the view's selection item changes (see
 * ItemRefreshVisitor).
 */
public final class SyncView {
	private final Refreshable manager;

	public SyncView(Refreshable manager) {
		Checks.checkNotNull(manager);
		this.manager = manager;
	}

	/**
	 * A static accessor; the manager was checked to be non-null when the view was made.
	 */
	public static Refreshable getManager(SyncView view) {
		return view.manager;
	}
}
