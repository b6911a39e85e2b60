package nortania;

/**
 * Caches one ReportKey per FileCompareItem and maps back from an entry to its item, so repeated
 * lookups for the same item return the same entry.
 */
public final class ComponentModelCache
{

	//
	// Fields
	//

	private final BiMap cache = new BiMap();

	private final Dialogs dialogs;

	private final FileLockRegistry context;

	private final ModelSource primarySource;

	private final ModelSource secondarySource;

	//
	// Construction
	//

	public ComponentModelCache(
		FileLockRegistry context,
		ModelSource primarySource,
		ModelSource secondarySource,
		Dialogs dialogs)
	{
		this.context = context;
		Checks.checkNotNull(dialogs);
		this.dialogs = dialogs;
		this.primarySource = primarySource;
		this.secondarySource = secondarySource;
	}

	//
	// Implementation
	//

	public final ReportKey getOrCreate(Object item)
	{
		// Callers must pass a FileCompareItem; any other type fails here with a
		// ClassCastException.
		FileCompareItem compareItem = (FileCompareItem)item;
		ReportKey entry = (ReportKey)cache.get(compareItem);
		if (entry == null)
		{
			// An entry captures the current nodes of both sources at creation time; later changes
			// to the sources do not reach entries already cached.
			entry = new ReportKey(
				compareItem,
				primarySource.getModel(),
				secondarySource.getModel(),
				context,
				dialogs);
			cache.put(compareItem, entry);
		}
		return entry;
	}

	public final FileCompareItem getKey(ReportKey control)
	{
		// Returns null for an entry that this cache did not create.
		return (FileCompareItem)cache.getKeyForValue(control);
	}

}
