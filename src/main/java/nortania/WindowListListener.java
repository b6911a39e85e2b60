package nortania;

/**
 * Told whenever the list of open application windows changes.
 */
public interface WindowListListener {
	/**
	 * Carries no details of the change; receivers re-read the list.
	 */
	void windowListChanged();
}
