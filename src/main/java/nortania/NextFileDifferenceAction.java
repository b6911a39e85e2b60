/*
 * Selection action that moves to the next file difference through a NextFileSelector bound to a
 * preview controller. It is bound to Alt+Down. It is enabled while the selector reports a result
 * and the preview is active, and performing it applies the selector's result.
 */
package nortania;

import java.awt.event.KeyEvent;

public final class NextFileDifferenceAction extends SelectionAction implements Task {
	private final PreviewController previewController;
	private final NextFileSelector selector;

	public NextFileDifferenceAction(PreviewController previewController) {
		this.previewController = previewController;
		this.selector = new NextFileSelector(previewController, this);
		setName(ActionDefaults.getName());
		setDescription(ActionDefaults.getDescription());
		setIcon(FileCompareIcons.getNextDiffIcon());
        setKeyBinding(KeyEvent.VK_DOWN, KeyEvent.ALT_MASK);
	}

	/**
	 * Enabled only while the selector can select and the preview controller is active.
	 */
	private boolean isEnabledNow() {
		if (selector.hasResult && previewController.isActive()) {
			return true;
		}
		return false;
	}

	private void refreshState() {
		selector.applyResult();
	}

	/**
	 * Task entry point that assumes the inherited selection is a SelectionHandler; any other type
	 * makes the cast throw.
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
