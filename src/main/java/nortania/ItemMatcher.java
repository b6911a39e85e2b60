package nortania;

/**
 * Row source matching the lines of a document (left) against the entries of a change report
 * (right) by their line ids.
 */
public final class ItemMatcher implements RowSource {
	private final int[] leftIds;
	private final int[] rightIds;
	private final TaggedItem[] elements;
	private final ChangeReportLine[] diffElements;
	/** Line number of the first report entry in the document. */
	public final int startIndex;

	public ItemMatcher(int[] leftIds, int[] rightIds, TaggedItem[] elements, ChangeReportLine[] diffElements, int startIndex) {
		this.leftIds = leftIds;
		this.rightIds = rightIds;
		this.elements = elements;
		this.diffElements = diffElements;
		this.startIndex = startIndex;
	}

	/**
	 * The length is one more than the highest id on either side: ids up to 7 give 8, and with no
	 * ids it is 0.
	 */
	public Comparison lookup(Listener listener) {
		int length = 0;
		for (int i = 0; i < leftIds.length; i++) length = Math.max(length, leftIds[i] + 1);
		for (int i = 0; i < rightIds.length; i++) length = Math.max(length, rightIds[i] + 1);
		return new IntArraySequence(length, leftIds, rightIds, listener);
	}

	/**
	 * size counts document lines, while depth counts report entries.
	 */
	public int size() {
		return leftIds.length;
	}

	public int depth() {
		return rightIds.length;
	}

	/**
	 * Adjacent means the document line and the report entry have exactly the same text.
	 */
	public boolean isAdjacent(int i, int j) {
		// i indexes the document lines and j the report entries; both arrays must be long enough
		// for these indices.
		return elements[i].getText().equals(diffElements[j].getLineText());
	}
}
