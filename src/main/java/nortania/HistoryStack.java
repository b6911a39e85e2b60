package nortania;

import java.util.ArrayList;
import java.util.List;

/**
 * Most recent entry at index 0.
 */
public final class HistoryStack {
	private final List entries = new ArrayList();

	public void push(HistoryEntry entry) {
		entries.add(0, entry);
	}

	public HistoryEntry peek() {
		if (entries.isEmpty()) {
			return null;
		}
		return (HistoryEntry) entries.get(0);
	}

	/**
	 * Throws on an empty stack, unlike peek, which returns null.
	 */
	public HistoryEntry pop() {
		return (HistoryEntry) entries.remove(0);
	}
}
