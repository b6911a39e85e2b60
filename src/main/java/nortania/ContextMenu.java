package nortania;

import javax.swing.JMenu;

/**
 * Selection context without a selection of its own: it switches the actions registered with it on
 * and off together, and builds the menu from a menu model.
 */
public final class ContextMenu extends Item {
	public final void add(SelectionAction action) {
		register(action);
	}

	/**
	 * All registered actions switch at once, because they follow this context's enabled state.
	 */
	public final void setActionsEnabled(boolean enabled) {
		setEnabled(enabled);
	}
}
