/*
 * Abstract walker over a diff that keeps, in an OffsetArray, the line each index maps to.
 * Subclasses decide how a chunk end is found, how a chunk is processed and how the array is first
 * filled. reset clears the last mapped values and lets the subclass fill the array, then process
 * handles one chunk, exposes its end index and offset and writes the mapped end back into the
 * array.
 */
package nortania;

/**
 * Maps lines of a diff by means of an offset array.
 */
public abstract class LineMapper {
	private final OffsetArray mapping;

	private int mappedEnd;
	private int mappedOffset;
	public int endIndex;
	public int offset;

	public LineMapper(OffsetArray mapping) {
		this.mapping = mapping;
	}
	
	public final int mapIndex(int line) {
		return mapping.get(line);
	}

	public final int mapOffset(int line) {
		return mapping.get(line) - line;
	}

	public final void process(DiffSource diff, int start, int end)
			throws SyncException {
		int end2 = findEnd(mapping, end, start);

		// Shift of the found end from the requested end: a requested end of 10 and a found end of
		// 12 give an offset of 2.
		int offset2 = end2 - end;

		endIndex = end2;
		offset = offset2;

		int mappedEnd2 = processChunk(diff, end2, offset2);
		int mappedOffset2 = mappedEnd2 - end;

		// The mapped end is stored at the requested end index, so later mapIndex(end) calls return
		// it.
		mapping.set(end, mappedEnd2);

		mappedEnd = mappedEnd2;
		mappedOffset = mappedOffset2;
	}

	/**
	 * Prepares line mapping 
	 */
	public final void reset(DiffSource diff) {
		mappedEnd = -1;
		mappedOffset = -1;

		apply(diff, mapping);
	}

	public final void paintDiffMap(DiffSource diff, int min, int max) {
		StringBuffer[] buffers = new StringBuffer[diff.getRightCount() + 1];

		for (int i = 0; i < buffers.length; i++) {
			buffers[i] = new StringBuffer(diff.getLeftCount() + 1);
			buffers[i].append('.');

			for (int k = 0; k < diff.getLeftCount(); k++) {
				buffers[i].append(
					i >= 1 && i <= diff.getRightCount() ? '*' : '.');
			}
		}

		for (int line = min; line <= max; line++) {
			int offset = mapIndex(line);

			int index = mapOffset(line);

			if (offset >= 0 && index >= 0 && index < buffers.length
					&& offset < buffers[index].length()) {
				String string = String.valueOf(Math.abs(line % 9));
				buffers[index].setCharAt(offset, string.charAt(0));
			}
		}
	}

	/**
	 * Processes the chunk ending at the given index.
	 *
	 * @return the mapped end, stored in the mapping
	 */
	public abstract int processChunk(DiffSource diff, int end, int offset)
			throws SyncException;

	public abstract int findEnd(OffsetArray offsets, int end, int start);

	public abstract void apply(DiffSource diff, OffsetArray offsets);
}
