package nortania;

import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.JComponent;

/**
 * Content of a dialog: title, component and result. The result is 2 when the dialog was
 * accepted and 1 when it was cancelled; any other button sets its own position as the result.
 */
public abstract class DialogPanel {
	public static final int CANCEL = 1;
	public static final int ACCEPT = 2;

	public String title;
	/**
	 * Whether the dialog window may be resized.
	 */
	public boolean enabled = true;
	/**
	 * After resetResult this is 0, meaning no button has closed the dialog yet.
	 */
	public int result;
	private final Pane pane = new Pane();

	public abstract JComponent getComponent();

	/**
	 * Called when the dialog window builds its content.
	 */
	public void init() {
	}

	public void build() {
	}

	public final void initialize() {
		build();
	}

	/**
	 * Called when the dialog window has been laid out.
	 */
	public void onClose() {
	}

	public void onShow() {
	}

	public final void resetResult() {
		result = 0;
	}

	public final int getCancelCode() {
		return CANCEL;
	}

	/**
	 * Where the dialog window stood when it was last closed; null before the first showing.
	 */
	public final Pane getPane() {
		return pane;
	}

	public void cancel() {
		invokedAt(CANCEL);
	}

	public void execute() {
		invokedAt(ACCEPT);
	}

	/**
	 * Stores the result and closes the window showing this panel.
	 */
	public final void invokedAt(int position) {
		// The result is stored before the window closes, so code waiting on the closing already
		// reads it.
		result = position;
		Window window = ComponentUtils.getWindow(getComponent());
		// A DialogPanelWindow closes itself through refresh. A panel that is not yet in a window
		// only gets its result.
		if (window instanceof DialogPanelWindow) {
			((DialogPanelWindow) window).refresh();
		} else if (window != null) {
			window.setVisible(false);
		}
	}

	/**
	 * Bounds of the dialog window, kept between showings.
	 */
	public static final class Pane {
		/**
		 * Null until setBounds is first called.
		 */
		private Rectangle bounds;

		public Rectangle getBounds() {
			return bounds;
		}

		public void setBounds(Rectangle bounds) {
			this.bounds = bounds;
		}
	}
}
