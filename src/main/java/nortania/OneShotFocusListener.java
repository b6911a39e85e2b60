package nortania;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/** On the first focus gain, passes the "opposite" component (the last focus owner) on
 * and removes itself from the component.
 */
public final class OneShotFocusListener extends FocusAdapter {
	public final FocusSupport.FocusOwner owner;

	public OneShotFocusListener(FocusSupport.FocusOwner owner) {
		this.owner = owner;
	}

	/**
	 * Runs once, then removes itself, even when there is no opposite component.
	 */
	public void focusGained(FocusEvent e) {
		Component opposite = e.getOppositeComponent();
		if (opposite != null) {
			FocusSupport.FocusOwner.restore(owner, opposite);
		}
		e.getComponent().removeFocusListener(this);
	}
}
