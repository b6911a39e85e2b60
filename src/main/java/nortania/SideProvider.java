package nortania;

/**
 * Four labelled sides; line counts exist only for left, right and merge.
 */
public interface SideProvider
{
	public abstract LabeledValue getLeftSide();

	public abstract LabeledValue getRightSide();

	public abstract LabeledValue getMergeSide();

	public abstract LabeledValue getAncestorSide();

	public abstract int countLeftLines(FileEntry source);

	public abstract int countRightLines(FileEntry source);

	public abstract int countMergeLines(FileEntry source);
}
