/*
 * Maps equal objects to the same consecutive integer ids starting at 0, so sequences read at
 * different times can be compared by id.
 */
package nortania;

import java.util.HashMap;
import java.util.Map;

/** Assigns consecutive ids to objects; equal objects get the same id.
 */
public final class ObjectIdMap {
	private final Map ids;
	/**
	 * Shared across readIds calls, so ids stay consistent between sequences read with the same
	 * map.
	 */
	public int nextId;

	public ObjectIdMap(int defaultCapacity) {
		ids = new HashMap(defaultCapacity);
		nextId = 0;
	}

	public int[] readIds(IndexedSequence readContext, ValueReader nodeReader) throws SyncException {
		int count = nodeReader.readSize(readContext);
		int[] nodeIds = new int[count];
		// Reading a, b, a in a fresh map yields ids 0, 1, 0.
		for (int i = 0; i < count; i++) {
			Object source = nodeReader.readValue(readContext, i);
			int sourceId = idOf(source);
			nodeIds[i] = sourceId;
		}
		return nodeIds;
	}

	private int idOf(Object source) {
		// Equality is decided by the objects' equals and hashCode methods.
		Integer id = (Integer) ids.get(source);
		if (id == null) {
			id = new Integer(nextId);
			nextId++;
			ids.put(source, id);
		}
		return id.intValue();
	}

}
