package nortania;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * This class expose the methods of <code>Iterator</code> interface as
 * <code>Enumeration</code> interface.
 * 
 * @see java.util.Enumeration
 * @see java.util.Iterator
 */
public final class IteratorEnumeration implements Enumeration {
	/**
	 * A null iterator acts as an empty enumeration.
	 */
	private final Iterator iterator;

	public IteratorEnumeration(Iterator aParentIterator) {
		iterator = aParentIterator;
	}

	public final boolean hasMoreElements() {
		return iterator != null && iterator.hasNext();
	}

	public final Object nextElement() {
		if (iterator == null) {
			throw new NoSuchElementException();
		}
		return iterator.next();
	}
}
