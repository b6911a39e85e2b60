package nortania;

import java.util.ArrayList;
import java.util.List;

/**
 * A pool of reused char buffers.
 *
 */

public final class CharBufferPool implements CharSource {


	private final List buffers = new ArrayList();


	/**
	 * Adds the buffer for the given index with room for maxSize characters.
	 */
	public final void ensureCapacity(int count, int maxSize) {
		// Buffers must be allocated in index order; count has to equal the number already held.
		Checks.checkState(count == buffers.size());
		// Each buffer is fixed at maxSize characters and never grows.
		char[] buffer = new char[maxSize];
		buffers.add(buffer);
	}


	public final char[] getChars(int index) {
		// Indexes that were never allocated throw from the list.
		return (char[]) buffers.get(index);
	}


}
