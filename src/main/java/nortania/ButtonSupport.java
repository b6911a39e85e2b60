package nortania;

import javax.swing.JButton;

/**
 *  Abstraction of a pair of related buttons.
 */


public abstract class ButtonSupport extends DialogPanel {


	/**
	 *  Contains the button controlled by this action.
	 */
	private JButton button;


	/**
	 *  Factory method that creates matching buttons.
	 */
	public final void addTo(ButtonBar bar) {
		// Only the primary button is kept and registered on the bar; the secondary one is added
		// but not retained.
		button = bar.addButton(getPrimaryTitle(), ButtonRole.PRIMARY);
		bar.addButton(getSecondaryTitle(), ButtonRole.SECONDARY);
		bar.primaryButton = button;
	}


	public String getPrimaryTitle() {
		return Resources.getOkText();
	}


	public String getSecondaryTitle() {
		return Resources.getCancelText();
	}


}
