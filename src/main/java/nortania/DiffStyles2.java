package nortania;

public final class DiffStyles2 extends ComparisonModeBase
{
	/**
	 * Each label pairs a marker with a colour, and the getters below return them by role.
	 */
	private static final LabeledValue equalStyle = new LabeledValue("l=", DiffColors2.NONE);
	private static final LabeledValue moveStyle = new LabeledValue("l\u00b0", DiffColors2.CONFLICT_BORDER);
	private static final LabeledValue similarStyle = new LabeledValue("l~", DiffColors2.CONFLICT);
	private static final LabeledValue insertStyle = new LabeledValue("l+", DiffColors2.ADDED);
	private static final LabeledValue deleteStyle = new LabeledValue("l-", DiffColors2.MERGED);

	public final LabeledValue getBaseState()
	{
        return equalStyle;
    }

	public final LabeledValue getSourceState()
    {
		return moveStyle;
	}

	public final LabeledValue getTargetState()
    {
		return similarStyle;
	}

	public final LabeledValue getConflictState()
    {
		return insertStyle;
	}

	public final LabeledValue getEqualState()
    {
	    return deleteStyle;
	}

	/**
	 * A-side bounds of the entry, both inclusive as the diff code uses them.
	 */
	public final int getStartA(FileEntry item)
    {
		return item.startA;
	}

	public final int getEndA(FileEntry item)
    {
		return item.endA;
	}

	public final int getSpanLength(FileEntry item)
    {
		return item.getLength();
	}

	public final DiffDocument createEditor(SyncSession session)
    {
		// Always the session's left pane.
		return session.getLeftPane();
	}
}
