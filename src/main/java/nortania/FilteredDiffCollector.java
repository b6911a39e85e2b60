/*
 * A DiffCollector that keeps only the items the OptionsBinding reports as applicable; the owner
 * must not be null.
 */
package nortania;

public final class FilteredDiffCollector extends DiffCollector
{
	private final OptionsBinding owner;

	private FilteredDiffCollector(OptionsBinding owner)
	{
		super(null);
		Checks.checkNotNull(owner);
		this.owner = owner;
	}


	public final void add(FileCompareItem c)
	{
		if (owner.isApplicable(c))
		{
			super.add(c);
		}
	}

	public FilteredDiffCollector(OptionsBinding owner, DiffCollectorMarker marker)
	{
		this(owner);
	}

}
