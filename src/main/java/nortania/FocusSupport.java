package nortania;

import java.awt.Component;

import javax.swing.SwingUtilities;

/**
 * Focus helpers.
 */
public final class FocusSupport {

	/**
	 * Holds static helpers only and is never instantiated.
	 */
	private FocusSupport() {
	}

	/**
	 * Owner of a focus restore: gives focus back to the component that last had it.
	 */
	public static final class FocusOwner {

		/**
		 * Later on the UI thread, moves focus to the component if focus then rests on a root pane.
		 */
		public static void restore(FocusOwner owner, Component component) {
			// Deferred with invokeLater so it runs after the pending UI events.
			SwingUtilities.invokeLater(new FocusRestorer(owner, component));
		}
	}
}
