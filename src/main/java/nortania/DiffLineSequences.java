/*
 * Wraps two id sequences and their items for comparison. Rows come from the left side and depth
 * from the right side.
 */
package nortania;

public final class DiffLineSequences implements RowSource, LabelProvider {
	private final int[] leftIds;
	private final int[] rightIds;
	public final TaggedItem[] leftNodes;
	public final TaggedItem[] rightNodes;

	public DiffLineSequences(int[] leftIds, int[] rightIds, TaggedItem[] leftNodes, TaggedItem[] rightNodes) {
		this.leftIds = leftIds;
		this.rightIds = rightIds;
		this.leftNodes = leftNodes;
		this.rightNodes = rightNodes;
	}

	public Comparison lookup(Listener context) {
		return new SequenceDiff(leftIds, rightIds, leftNodes, rightNodes, context);
	}

	public int size() {
		return leftIds.length;
	}

	public int depth() {
		return rightIds.length;
	}

	/**
	 * Expanded items have no label and return null; others return their text. getDescription
	 * applies the same rule to the right side.
	 */
	public String getName(int i) {
		TaggedItem left = leftNodes[i];
		return left.expanded ? null : left.getText();
	}

	public String getDescription(int j) {
		TaggedItem right = rightNodes[j];
		return right.expanded ? null : right.getText();
	}

	/**
	 * Exact text equality, with no whitespace normalization. An empty left item matches only an
	 * empty right item.
	 */
	public boolean isAdjacent(int i, int j) {
		return leftNodes[i].getText().equals(rightNodes[j].getText());
	}
}
