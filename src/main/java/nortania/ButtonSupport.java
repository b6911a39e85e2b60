package nortania;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 *  Abstraction of a pair of related buttons.
 */


public abstract class ButtonSupport extends DialogPanel {


	/**
	 *  Contains the button controlled by this action.
	 */
	private JButton button;

	private JComponent component;

	private final BaseAction cancelAction = new BaseAction(Resources.getCancelText()) {
		public final void perform() {
			cancel();
		}
	};

	/**
	 *  Builds the content shown above the buttons; called once.
	 */
	public abstract JComponent createComponent();

	/**
	 *  The content with the OK and cancel buttons below it, built on first use.
	 */
	public final JComponent getComponent() {
		if (component == null) {
			ButtonBar bar = new ButtonBar(this);
			addTo(bar);
			JPanel panel = new JPanel(new BorderLayout(0, Spacing.getDefault().second));
			Insets padding = Spacing.getDefault().padding;
			panel.setBorder(BorderFactory.createEmptyBorder(padding.top, padding.left, padding.bottom, padding.right));
			panel.add(createComponent(), BorderLayout.CENTER);
			panel.add(bar.getComponent(), BorderLayout.SOUTH);
			component = panel;
		}
		return component;
	}

	/**
	 *  Makes the primary button the default button of the opened window.
	 */
	public void onClose() {
		getComponent().getRootPane().setDefaultButton(button);
	}

	/**
	 *  The cancelling action; its name is the title of the secondary button.
	 */
	public final BaseAction getCancelAction() {
		return cancelAction;
	}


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
		return cancelAction.getName();
	}


}
