/*
 * Implements a Map whose keys match through an EqualityTest. Entries are kept in a list, so each
 * get, put and remove scans it linearly and uses the first matching entry in insertion order.
 * entrySet views that same list, so AbstractMap's other methods work on the same entries.
 */
package nortania;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Map whose keys are matched by an EqualityTest instead of equals/hashCode; lookups scan the
 * entries in insertion order. newMap gives a plain hash map.
 */
public final class Maps extends AbstractMap {
	private final EqualityTest test;
	private final List entries = new ArrayList();

	public static Map newMap() {
		return new HashMap();
	}

	public Maps(EqualityTest test) {
		Checks.checkNotNull(test);
		this.test = test;
	}

	private Map.Entry find(Object key) {
		for (Iterator it = entries.iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			// The stored key is passed first and the looked-up key second.
			if (test.matches(entry.getKey(), key)) {
				return entry;
			}
		}
		return null;
	}

	public final Object get(Object key) {
		Map.Entry entry = find(key);
		return entry != null ? entry.getValue() : null;
	}

	public final boolean containsKey(Object key) {
		return find(key) != null;
	}

	public final Object put(Object key, Object value) {
		Map.Entry entry = find(key);
		if (entry != null) {
			return entry.setValue(value);
		}
		// An unmatched key is appended, so scans see entries in insertion order.
		entries.add(new AbstractMap.SimpleEntry(key, value));
		return null;
	}

	public final Object remove(Object key) {
		Map.Entry entry = find(key);
		if (entry == null) {
			return null;
		}
		entries.remove(entry);
		return entry.getValue();
	}

	public final Set entrySet() {
		return new AbstractSet() {
			public Iterator iterator() {
				// The list's own iterator is returned, so removing through it takes entries out of
				// the map.
				return entries.iterator();
			}

			public int size() {
				return entries.size();
			}
		};
	}
}
