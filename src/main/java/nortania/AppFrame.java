/*
 * Base Swing frame that records its own bounds and maximized state into a WindowState and routes
 * window events to overridable hooks. It also tracks which frame was activated last. The hooks are
 * onOpened, onRestored and onClosed, and onRestored can veto closing. Callers run initializeOnce
 * after construction to trigger onInit and then onReady. They call restoreState to apply saved
 * geometry; from then on, moves, resizes and state changes are written back into that WindowState.
 * The close action dispatches a WINDOW_CLOSING event through the same processing path as a real
 * close request.
 */
package nortania;

import java.awt.AWTEvent;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JRootPane;

public class AppFrame extends JFrame {
	private static JFrame frame;
	/**
	 * The last frame that received WINDOW_ACTIVATED, or null once that frame is deactivated. It is
	 * shared by all AppFrame instances.
	 */
	private static AppFrame activeFrame;
	private boolean initialized;
	private boolean wasOpened;
	private WindowState windowState;
	private BaseAction closeAction;

	public static JFrame getFrame() {
		return frame;
	}

	public static AppFrame getActiveFrame() {
		return activeFrame;
	}

	/**
	 * Deactivation clears the shared field only if this frame is the one held. If frame B
	 * activates before frame A's deactivation arrives, A's deactivation leaves B in place.
	 */
	private static void setActive(AppFrame appFrame, boolean active) {
		if (active) {
			activeFrame = appFrame;
		} else if (appFrame == activeFrame) {
			activeFrame = null;
		}
	}

	public AppFrame() {
		enableEvents(AWTEvent.COMPONENT_EVENT_MASK | AWTEvent.WINDOW_STATE_EVENT_MASK);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}

	public AppFrame(String title) {
		super(title);
		enableEvents(AWTEvent.COMPONENT_EVENT_MASK | AWTEvent.WINDOW_STATE_EVENT_MASK);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}

	public JRootPane createRootPane() {
		return new WindowRootPane(this);
	}

	/**
	 * The flag is set only after both hooks return. If onInit or onReady throws, a later call runs
	 * both hooks again.
	 */
	public final void initializeOnce() {
		if (initialized) {
			return;
		}
		onInit();
		onReady();
		initialized = true;
	}

	/** Called once from {@link #initializeOnce()}. */
	public void onInit() {
		// empty
	}

	/** Called once from {@link #initializeOnce()}, after {@link #onInit()}. */
	public void onReady() {
		// empty
	}

	public final void setDefaultCloseOperation(int operation) {
		super.setDefaultCloseOperation(operation);
	}

	public void processComponentEvent(ComponentEvent event) {
		// Bounds are recorded only while the frame is neither horizontally nor vertically
		// maximized. This keeps the saved normal size intact while the frame is maximized.
		if (windowState != null && (getExtendedState() & Frame.MAXIMIZED_BOTH) == 0) {
			switch (event.getID()) {
				case ComponentEvent.COMPONENT_MOVED:
				case ComponentEvent.COMPONENT_RESIZED:
					windowState.setBounds(getBounds());
					break;
			}
		}
		super.processComponentEvent(event);
	}

	public void processWindowStateEvent(WindowEvent event) {
		if (windowState != null) {
			switch (event.getID()) {
				case WindowEvent.WINDOW_STATE_CHANGED:
					// Only the maximized bits are kept, so iconified state is never stored.
					windowState.state = (getExtendedState() & Frame.MAXIMIZED_BOTH);
					break;
			}
		}
		super.processWindowStateEvent(event);
	}

	public void processWindowEvent(WindowEvent event) {
		switch (event.getID()) {
			case WindowEvent.WINDOW_OPENED:
				onOpened();
				wasOpened = true;
				break;

			// If onRestored throws RestoreException, the method returns before
			// super.processWindowEvent. The DISPOSE_ON_CLOSE handling therefore never runs and the
			// frame stays open. The hook is skipped if the frame was never opened.
			case WindowEvent.WINDOW_CLOSING:
				try {
					if (wasOpened) {
						onRestored();
					}
					wasOpened = false;
					break;
				} catch (RestoreException e) {
					// closing was vetoed
					return;
				}

			case WindowEvent.WINDOW_CLOSED:
				onClosed();
				break;

			case WindowEvent.WINDOW_ACTIVATED:
				setActive(this, true);
				WindowActivationTracker.getInstance().windowActivated(this);
				break;

			case WindowEvent.WINDOW_DEACTIVATED:
				setActive(this, false);
				WindowActivationTracker.getInstance().windowDeactivated(this);
				break;
		}
		super.processWindowEvent(event);
	}

	/**
	 * An IllegalStateException raised while disposing is swallowed, so dispose never propagates
	 * it.
	 */
	public void dispose() {
		try {
			super.dispose();
		} catch (IllegalStateException illegal) {
			// ignored
		}
	}

	/**
	 * Sets the bounds and extended state from the given window state, falling back to the given bounds,
	 * and keeps the window state updated on later moves, resizes and state changes.
	 */
	public final void restoreState(WindowState state, Rectangle fallbackBounds) {
		Checks.checkNotNull(state);
		Checks.checkNotNull(fallbackBounds);
		this.windowState = state;
		// The saved bounds win when present. Either choice is passed through
		// ComponentUtils.fitToScreen before being applied.
		Rectangle stateBounds = state.getBounds();
		if (stateBounds == null) {
			stateBounds = fallbackBounds;
		}
		setBounds(ComponentUtils.fitToScreen(stateBounds));

		// A zero flag value leaves the current extended state untouched rather than forcing the
		// normal state.
		int stateFlags = state.getStateFlags();
		if (stateFlags != 0) {
			setExtendedState(stateFlags);
		}
	}

	/**
	 * Created lazily once and then reused. The key binding is Meta+W on macOS and Alt+F4
	 * elsewhere.
	 */
	public final BaseAction getCloseAction() {
		if (closeAction == null) {
			closeAction = new BaseAction() {
				public void perform() {
					AppFrame.this.fireWindowOpened();
				}
			};
			closeAction.setName(Resources.getCloseText());
			if (Platform.isMacOs()) {
				closeAction.setKeyBinding(KeyEvent.VK_W, KeyEvent.META_MASK);
			} else {
				closeAction.setKeyBinding(KeyEvent.VK_F4, KeyEvent.ALT_MASK);
			}
		}
		return closeAction;
	}

	public void fireWindowOpened() {
		// Goes through processWindowEvent, so the close hooks and a possible veto apply exactly as
		// for a user close.
		processWindowEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
	}

	public void onOpened() {
	}

	public void onRestored() throws RestoreException {
	}

	public void onClosed() {
	}
}
