/*
 * Bundles a list of items with two record stores, and hands the items out only through a read-only
 * view.
 */
package nortania;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Holds a list of items together with two record stores.
 *
 */


public final class ClosablePair {


	private final List items;
	public final RecordStore first;
	public final RecordStore second;


	public ClosablePair(List items, RecordStore first, RecordStore second) {
		this.items = items;
		this.first = first;
		this.second = second;
	}


	public final List getItems() {
		return Collections.unmodifiableList(items);
	}


	/**
	 * Flushes first and then second; if flushing first throws, second is not flushed.
	 */
	public final void closeBoth() throws IOException {
		first.flush();
		this.second.flush();
	}


}
