package nortania;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The open application windows in opening order; listeners hear of every change.
 */
public final class WindowList {
	private final List windows = new ArrayList();
	private final List listeners = new ArrayList();

	public void add(BaseFrame window) {
		Checks.checkNotNull(window);
		// A window already listed keeps its place; listeners are still notified.
		if (!windows.contains(window)) {
			windows.add(window);
		}
		notifyChanged();
	}

	public void remove(BaseFrame window) {
		// Removing an unlisted window leaves the list unchanged but still notifies.
		windows.remove(window);
		notifyChanged();
	}

	/**
	 * A window registers itself when it is ready; its content is not needed for the list.
	 */
	public void register(Object content, BaseFrame window) {
		add(window);
	}

	/**
	 * A closed window leaves the list.
	 */
	public void restore(BaseFrame window) {
		remove(window);
	}

	public boolean isEmpty() {
		return windows.isEmpty();
	}

	public int size() {
		return windows.size();
	}

	public Collection getWindows() {
		// A snapshot copy, so later adds and removes do not show through.
		return Collections.unmodifiableList(new ArrayList(windows));
	}

	public Collection getFrames() {
		return getWindows();
	}

	public void addListener(WindowListListener listener) {
		Checks.checkNotNull(listener);
		listeners.add(listener);
	}

	public void removeListener(WindowListListener listener) {
		listeners.remove(listener);
	}

	public void notifyChanged() {
		// Iterates a copy, so a listener may add or remove listeners while being notified.
		for (Iterator it = new ArrayList(listeners).iterator(); it.hasNext();) {
			((WindowListListener) it.next()).windowListChanged();
		}
	}
}
