package nortania;

/**
 * Window showing a dialog panel; refresh() hides it.
 */
public interface Refreshable2 {
	void refresh();
}
