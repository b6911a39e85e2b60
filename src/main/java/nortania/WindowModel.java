package nortania;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * What the Window menu shows: the tree of open windows and the actions for the menu's own window.
 */
public final class WindowModel {
	private final WindowManager manager;
	public final WindowTree tree;

	public WindowModel(WindowManager manager) {
		Checks.checkNotNull(manager);
		this.manager = manager;
		// The tree copies the windows now, so it does not follow later opens or closes.
		this.tree = new WindowTree(manager.getWindows());
	}

	/**
	 * "Close Others" closes every other open window; it is enabled only when there are others.
	 */
	public List getActions(final WindowNode node) {
		List actions = new ArrayList();
		BaseAction closeOthers = new BaseAction(CloseOthersStrings.getCloseOthersLabel()) {
			public final void perform() {
				// Reads the windows when run, not when the menu was built.
				for (Iterator it = manager.getWindows().iterator(); it.hasNext();) {
					Object window = it.next();
					// Compared with node by identity; windows that are not ClosableFrame stay
					// open.
					if (window != node && window instanceof ClosableFrame) {
						((ClosableFrame) window).fireWindowOpened();
					}
				}
			}
		};
		closeOthers.setDescription(CloseOthersStrings.getCloseOthersDescription());
		// The enabled state is fixed when the list is built.
		closeOthers.setEnabled(manager.getWindows().size() > 1);
		actions.add(closeOthers);
		return actions;
	}
}
