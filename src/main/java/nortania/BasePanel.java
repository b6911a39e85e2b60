package nortania;

import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

import javax.swing.JButton;
import javax.swing.JComponent;

/**
 * Dialog panel with the content of createPanel and a single Continue button; onOpen and onHide
 * run when the panel is shown and hidden.
 */
public abstract class BasePanel extends BaseDialogPanel {
	/**
	 * Accepts the dialog; its caption and enabled state may be changed by subclasses.
	 */
	public final ContinueAction continueButton = new ContinueAction();

	/**
	 * The button of continueButton; null until the content is built.
	 */
	public JButton focusTarget;

	public BasePanel() {
		getComponent().addHierarchyListener(new HierarchyListener() {
			public final void hierarchyChanged(HierarchyEvent e) {
				// Only showing changes count; other hierarchy events are ignored.
				if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) == 0) {
					return;
				}
				if (getComponent().isShowing()) {
					onOpen();
				} else {
					// Passes the dialog result held at the moment the panel is hidden.
					onHide(result);
				}
			}
		});
	}

	public abstract JComponent createPanel();

	public final JComponent createContent() {
		return createPanel();
	}

	public final void layoutButtons(ToolbarBuilder toolbar, MnemonicAssigner mnemonics) {
		// Kept so it can take focus; it also gets a mnemonic and becomes the bar's last button.
		focusTarget = toolbar.addButton(continueButton, DialogResult.AFFIRMATION);
		mnemonics.addButton(focusTarget);
		toolbar.lastButton = focusTarget;
	}

	/**
	 * Called each time the panel becomes visible.
	 */
	public void onOpen() {
	}

	/**
	 * Called each time the panel is hidden, with the dialog result.
	 */
	public void onHide(int hideReason) {
	}

	public final class ContinueAction extends BaseAction {
		ContinueAction() {
			super(Resources.getOkText());
		}

		public final void setCaption(String caption) {
			setName(caption);
		}

		public final void perform() {
			execute();
		}
	}
}
