/*
 * Gathers FileCompareItem results in a list; create returns a FilteredDiffCollector when options
 * are given, and a plain collector that keeps every item when options is null.
 */
package nortania;

import java.util.ArrayList;
import java.util.List;

public class DiffCollector
{
	public final List items = new ArrayList(2000);

	public static DiffCollector create(OptionsBinding options)
	{
		if (options != null)
		{
			return new FilteredDiffCollector(options, null);
		}
		else
		{
			return new DiffCollector();
		}
	}

	private DiffCollector()
	{
	}

	public void add(FileCompareItem c)
	{
		items.add(c);
	}

	public DiffCollector(DiffCollectorMarker marker)
	{
		this();
	}
}
