/*
 * Last-in, first-out stack of XML elements with the newest kept at index 0.
 */
package nortania;

import java.util.ArrayList;
import java.util.List;

public final class HistoryStack {
	private final List entries = new ArrayList();

	public void push(XmlElement entry) {
		entries.add(0, entry);
	}

	public XmlElement peek() {
		if (entries.isEmpty()) {
			return null;
		}
		return (XmlElement) entries.get(0);
	}

	/**
	 * On an empty stack ArrayList.remove(0) throws. peek returns null instead.
	 */
	public XmlElement pop() {
		return (XmlElement) entries.remove(0);
	}
}
