package nortania;

import javax.swing.JButton;
import javax.swing.JComponent;

/**
 * Button bar of a dialog panel: a primary button accepts the panel, any other cancels it. The
 * primary button becomes the default button.
 */
public final class ButtonBar {
	private final DialogPanel panel;
	private final ToolbarBuilder buttons = new ToolbarBuilder();
	public JButton primaryButton;

	public ButtonBar(DialogPanel panel) {
		Checks.checkNotNull(panel);
		this.panel = panel;
	}

	public final JButton addButton(String title, final DialogResult role) {
		return buttons.addButton(new BaseAction(title) {
			public final void perform() {
				// Compared by identity; every role other than PRIMARY cancels.
				if (role == ButtonRole.PRIMARY) {
					panel.execute();
				} else {
					panel.cancel();
				}
			}
		}, role);
	}

	public final JComponent getComponent() {
		// primaryButton is read here, so assign it before building the bar.
		buttons.lastButton = primaryButton;
		return buttons.createBottomBar();
	}
}
