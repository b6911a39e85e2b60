package nortania;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * Performs an action after a given delay.
 *
 */


/*
 * Implementation Details:
 * The timed execution is started by calling trigger(). A trigger() while the timer
 * is running restarts the timer once more after it expires if repeat is set.
 */

public abstract class DelayedAction implements ActionListener {


	private final Timer timer;
	private final boolean repeat;
	private boolean pending;


	/**
	 * Callback to perform the delayed action.
	 */
	public abstract void fire();


	/**
	 * Initialize this object with the given settings.
	 *
	 * @param delay the delay in milliseconds
	 * @param repeat whether a trigger while the timer is running delays the action once more
	 */
	public DelayedAction(int delay, boolean repeat) {
		// The timer fires once per start; repeats are handled through the pending flag instead.
		timer = new Timer(delay, this);
		this.repeat = repeat;
		timer.setRepeats(false);
	}

	/**
	 * Starts the timer, or marks a pending restart if it is already running.
	 */
	public final synchronized void trigger() {
		if (timer.isRunning()) {
			// While the timer runs, a trigger only records a pending restart, and only when repeat
			// is set; without repeat extra triggers are dropped.
			pending = repeat;
		}
		else {
			timer.restart();
		}
	}


	/**
	 * Triggers the action immediatly and stops all pending triggers.
	 */
	public final void flush() {
		// Only stopping the timer is synchronized; fire runs outside the lock so a slow action
		// does not block triggers.
		synchronized (this) {
			timer.stop();
		}
		fire();
	}


	public final void actionPerformed(ActionEvent e) {
		synchronized (this) {
			// A pending trigger delays the action by one more full delay instead of firing now.
			if (pending) {
				pending = false;
				timer.restart();
				return;
			}
		}
		flush();
	}


}
