package nortania;

import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;

/**
 * Creates buttons and menu items bound to actions.
 */
public final class ActionComponentFactory {
	/**
	 * Static factory only; it has no instances.
	 */
	private ActionComponentFactory() {
	}

	public static JButton createButton(BaseAction action) {
		return new JButton(action);
	}

	/**
	 * Shows only the icon when the action has one; the name moves to the tool tip.
	 */
	public static JButton createToolbarButton(BaseAction action) {
		JButton button = new JButton(action);
		// Not focusable, so clicking a toolbar button leaves keyboard focus where it was.
		button.setFocusable(false);
		if (action.getIcon() != null) {
			button.setHideActionText(true);
			// The description is preferred; the name is used when it is null.
			button.setToolTipText(action.getDescription() != null ? action.getDescription() : action.getName());
		}
		return button;
	}

	/**
	 * A check box item shows the action's checked state, also when another button toggles it.
	 */
	public static JMenuItem createMenuItem(final BaseAction action) {
		if (!action.isCheckable()) {
			return new JMenuItem(action);
		}
		final JCheckBoxMenuItem item = new JCheckBoxMenuItem(action);
		// Sets the starting state; the listener below only catches later changes.
		item.setSelected(action.isChecked());
		// Runs on any property change of the action, not only the checked state.
		action.addPropertyChangeListener(e -> item.setSelected(action.isChecked()));
		return item;
	}

	/**
	 * Popup items go without icons.
	 */
	public static JMenuItem createPopupMenuItem(BaseAction action) {
		JMenuItem item = createMenuItem(action);
		item.setIcon(null);
		return item;
	}
}
