package nortania;

import java.awt.event.ActionEvent;

/**
 * Global hook run before every action; returning false vetoes the action.
 */
public interface ActionInterceptor {
	/**
	 * Return true to let the action run; false stops it before perform.
	 */
	boolean intercept(BaseAction action, ActionEvent event);
}
