package nortania;

/**
 * Window listed in the Window menu.
 */
public interface ManagedWindow {
	String getTitle();

	int getExtendedState();

	/**
	 * Takes state values in the same form getExtendedState returns.
	 */
	void setExtendedState(int state);

	void toFront();

	WindowModel getWindowModel();
}
