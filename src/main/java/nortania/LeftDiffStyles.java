/*
 * Supplies the left pane's text styles, reads each diff region's A side for start, end and span,
 * and returns the session's left pane as the editor.
 */
package nortania;

public final class LeftDiffStyles extends SideDiffStylesBase
{
	/**
	 * Each style pairs a short code beginning with "l" with a LeftDiffColors value.
	 */
	private static final TextStyle equalStyle = new TextStyle("l=", LeftDiffColors.NONE);
	private static final TextStyle moveStyle = new TextStyle("l\u00b0", LeftDiffColors.CONFLICT_BORDER);
	private static final TextStyle similarStyle = new TextStyle("l~", LeftDiffColors.CONFLICT);
	private static final TextStyle insertStyle = new TextStyle("l+", LeftDiffColors.ADDED);
	private static final TextStyle deleteStyle = new TextStyle("l-", LeftDiffColors.MERGED);

	public final TextStyle getBaseState()
	{
        return equalStyle;
    }

	public final TextStyle getSourceState()
    {
		return moveStyle;
	}

	public final TextStyle getTargetState()
    {
		return similarStyle;
	}

	public final TextStyle getConflictState()
    {
		return insertStyle;
	}

	public final TextStyle getEqualState()
    {
	    return deleteStyle;
	}

	public final int getStart(DiffRegion item)
    {
		return item.startA;
	}

	public final int getEnd(DiffRegion item)
    {
		return item.endA;
	}

	/**
	 * lengthA comes from the region itself, so this stays consistent with getStart and getEnd.
	 */
	public final int getSpan(DiffRegion item)
    {
		return item.lengthA();
	}

	public final DiffDocument createEditor(SyncSession session)
    {
		return session.getLeftPane();
	}
}
