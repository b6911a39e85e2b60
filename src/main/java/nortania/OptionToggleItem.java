package nortania;

import java.awt.event.KeyEvent;

/**
 * Toggles a boolean option.
 *
 */


public final class OptionToggleItem extends SelectionAction implements ChangeHandler {


	private final Refreshable panel;
	private final BooleanModel option;
	private final Toggleable predicate;


	public OptionToggleItem(Refreshable target, BooleanModel option) {
		// Without a condition, the toggle is always available.
		this(target, option, new AlwaysActive());
	}


	public OptionToggleItem(Refreshable target, BooleanModel option,
			Toggleable activator) {
		Checks.checkNotNull(target);
		Checks.checkNotNull(option);
		Checks.checkNotNull(activator);

		this.panel = target;
		this.option = option;
		this.predicate = activator;

		setName(OptionLabels.getIgnoreWhitespaceTitle());
		setDescription(OptionLabels.getIgnoreWhitespaceDescription());
		setKeyBinding(KeyEvent.VK_I, Accelerators.modifierMask);
		setIcon(CompareSettingsIcons.getIgnoreWhitespaceIcon());
		setEnabled(true);

		setCheckable(true);
		// The check state mirrors the option, and later changes arrive through handle.
		setChecked(option.value);
		option.addListener(this);
	}


	/**
	 * Returns whether this option is available.
	 * <p>
	 * Defaults to always available.
	 */
	public final boolean isEnabledFor(Item key) {
		return predicate.isActive();
	}


	/**
	 * Toggles the option.
	 */
	public final void perform(Item source) {
		// Flipping the option triggers handle to update the check mark, then the panel is
		// refreshed.
		option.setValue(!option.value);
		panel.refresh();
	}


	/**
	 * Toggle the state of the button to match the option.
	 */
	public final void handle(ChangeEntry changeable) {
		setChecked(option.value);
	}


}
