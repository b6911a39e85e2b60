package nortania;

public final class DiffStyles2 extends ComparisonModeBase
{
	/**
	 * Each label pairs a marker with a colour, and the getters below return them by role.
	 */
	private static final TextStyle equalStyle = new TextStyle("l=", DiffColors2.NONE);
	private static final TextStyle moveStyle = new TextStyle("l\u00b0", DiffColors2.CONFLICT_BORDER);
	private static final TextStyle similarStyle = new TextStyle("l~", DiffColors2.CONFLICT);
	private static final TextStyle insertStyle = new TextStyle("l+", DiffColors2.ADDED);
	private static final TextStyle deleteStyle = new TextStyle("l-", DiffColors2.MERGED);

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

	/**
	 * A-side bounds of the entry, both inclusive as the diff code uses them.
	 */
	public final int getStart(FileEntry item)
    {
		return item.startA;
	}

	public final int getEnd(FileEntry item)
    {
		return item.endA;
	}

	public final int getSpan(FileEntry item)
    {
		return item.lengthA();
	}

	public final DiffDocument createEditor(SyncSession session)
    {
		// Always the session's left pane.
		return session.getLeftPane();
	}
}
