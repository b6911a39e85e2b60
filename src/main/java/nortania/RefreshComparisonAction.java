/*
 * Action bound to F5 that is always enabled and calls the supplied refresher.
 */
package nortania;

import java.awt.event.KeyEvent;

public final class RefreshComparisonAction extends SelectionAction {
	private final Refreshable refresher;

	public RefreshComparisonAction(Refreshable refresher) {
		this.refresher = refresher;
		setName("Refresh");
		setDescription("Refresh");
		setKeyBinding(KeyEvent.VK_F5, 0);
		setIcon(FileCompareIcons.getRefreshIcon());

	}

	private static boolean alwaysEnabled() {
		return true;
	}

	private void doRefresh() {
		refresher.refresh();
	}

	/**
	 * The item argument is ignored; the refresh applies regardless of selection.
	 */
	public void perform(Item item) {
		doRefresh();
	}

	public boolean isEnabledFor(Item item) {
		return alwaysEnabled();
	}
}
