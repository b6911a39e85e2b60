package nortania;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds a dynamic list of integers. Duplicates are allowed.
 *
 */

public final class IntList {


	private final List values = new ArrayList();


	/**
	 * Adds the given value the list of values.
	 */
	public final void add(int value) {
		// Values are boxed in insertion order; duplicates remain.
		values.add(new Integer(value));
	}


	public final int[] toArray() {
		// Returns a new array in insertion order; an empty list yields an empty array.
		final int[] result = new int[values.size()];
		int index = 0;
		for (final Iterator i = values.iterator(); i.hasNext();) {
			final int next = ((Integer) i.next()).intValue();
			result[index] = next;
			++index;
		}
		return result;
	}


	public final String toString() {
		return values.toString();
	}


}
