/*
 * Gives the labeled left, right, merge and ancestor sides, plus line counts for a region on every
 * side except the ancestor.
 */
package nortania;

public interface SideProvider
{
	public abstract LabeledValue getLeftSide();

	public abstract LabeledValue getRightSide();

	public abstract LabeledValue getMergeSide();

	public abstract LabeledValue getAncestorSide();

	public abstract int countLeftLines(DiffRegion source);

	public abstract int countRightLines(DiffRegion source);

	public abstract int countMergeLines(DiffRegion source);
}
