package nortania;

import java.awt.event.KeyEvent;

public final class NextFileDifferenceAction extends SelectionAction implements Task {
	private final PreviewController settings;
	private final NextFileSelector selector;

	public NextFileDifferenceAction(PreviewController settings) {
		this.settings = settings;
		this.selector = new NextFileSelector(settings, this);
		setName(ActionDefaults.getName());
		setDescription(ActionDefaults.getDescription());
		setIcon(FileCompareIcons.getNextDiffIcon());
        setKeyBinding(KeyEvent.VK_DOWN, KeyEvent.ALT_MASK);
	}

	/**
	 * Enabled only while the selector can select and the settings are enabled.
	 */
	private boolean isEnabledNow() {
		if (selector.hasResult && settings.isActive()) {
			return true;
		}
		return false;
	}

	private void refreshState() {
		selector.applyResult();
	}

	/**
	 * Assumes the inherited selection is a SelectionHandler; otherwise the cast fails.
	 */
	public void run() {
		((SelectionHandler) super.selection).perform();
	}

	public void perform(Item item) {
		refreshState();
	}

	public boolean isEnabledFor(Item item) {
		return isEnabledNow();
	}
}
