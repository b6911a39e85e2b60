package nortania;

import javax.swing.JComponent;

/**
 * Page of a navigable page list (e.g. a wizard): title, content and validation.
 */
public interface ViewPage {
	String title();

	JComponent component();

	/**
	 * Throws when the page's input cannot be accepted.
	 */
	void validate() throws InvalidInputException;

	void invokeAction(MenuBarBase.PageContext visitor);

	void invokeDefault(MenuBarBase.PageContext visitor);
}
