package nortania;

/**
 * Window showing a dialog panel; refresh() hides it.
 */
public interface DialogPanelWindow {
	/**
	 * Called by DialogPanel.invokedAt after the result has been stored, to close the window.
	 */
	void refresh();
}
