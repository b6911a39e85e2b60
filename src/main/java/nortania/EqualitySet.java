package nortania;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Set whose members are told apart by an EqualityTest; lookups scan the members in insertion
 * order.
 */
public final class EqualitySet extends AbstractSet {
	private final EqualityTest test;
	private final List items = new ArrayList();

	public EqualitySet(EqualityTest test) {
		Checks.checkNotNull(test);
		this.test = test;
	}

	public final boolean contains(Object o) {
		for (Iterator it = items.iterator(); it.hasNext();) {
			// The stored member is passed first and the probe second, which matters if the test is
			// not symmetric.
			if (test.matches(it.next(), o)) {
				return true;
			}
		}
		return false;
	}

	public final boolean add(Object o) {
		// A duplicate, as judged by the test, is refused, and the member added first stays.
		if (contains(o)) {
			return false;
		}
		items.add(o);
		return true;
	}

	public final Iterator iterator() {
		return items.iterator();
	}

	public final int size() {
		return items.size();
	}
}
