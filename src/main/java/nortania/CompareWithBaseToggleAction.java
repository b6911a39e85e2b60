package nortania;

import java.awt.event.KeyEvent;

/**
 *  Toggles whether compares are to be made with the base.
 *
 */


public final class CompareWithBaseToggleAction extends SelectionAction implements ChangeHandler {


	/**
	 *  The panel this button toggles for.
	 */
	private final Refreshable panel;


	/**
	 *  Contains the option controlled with this button.
	 */
	private final MergeWindowSettings  model;


	/**
	 *  Constructor for this action.
	 */
	public CompareWithBaseToggleAction(Refreshable target, MergeWindowSettings optionsHolder) {
		// Both arguments are required, since perform reads the option and refreshes the panel on
		// every call.
		Checks.checkNotNull(target);
		Checks.checkNotNull(optionsHolder);

		this.panel  = target;
		this.model = optionsHolder;

		setName(CompareWithBaseTexts.getTitle());
		setDescription(CompareWithBaseTexts.getTooltip());
		// Bound to B with the platform modifier mask.
		setKeyBinding(KeyEvent.VK_B, Accelerators.modifierMask);
		setEnabled(true);
		setCheckable(true);
		// The check state starts from the option and is then kept in sync through the listener
		// registered next.
		setChecked(model.compareWithBase.value);
		// From here on, any change to the option also moves the check mark, including changes made
		// outside this action.
		model.compareWithBase.addListener(this);
	}


	/**
	 *  Returns whether this button is active.
	 */
	public final boolean isEnabledFor(Item s) {
		// The toggle is available regardless of the current selection.
		return true;
	}


	/**
	 *  Toggles the compare with base option.
	 */
	public final void perform(Item source) {
		// Flipping the option notifies handle, which updates the check mark; the panel is then
		// refreshed so the compare reflects the new setting.
		model.compareWithBase.setValue(!model.compareWithBase.value);
		// The refresh comes after setValue so the panel reads the new value.
		panel.refresh();
	}


	/**
	 *  Toggle the state of the button to match the compare with base option.
	 */
	public final void handle(ChangeEntry changeable) {
		// The option is read rather than the change entry, so any notification leaves the check
		// mark matching the current value.
		setChecked(model.compareWithBase.value);
	}


}
