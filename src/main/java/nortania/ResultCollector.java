/*
 * Callback that keeps only the lines and line map passed to onListWithMap, each call replacing the
 * last; onList is ignored.
 */
package nortania;

import java.util.List;
import java.util.Map;

public final class ResultCollector
	implements ListCallback
{
	public List lines;
	public Map lineMap;

	public final void onList(List list, DiffTask task)
	{
	}

	public final void onListWithMap(List lines, Map lineMap, DiffTask task)
	{
		this.lines = lines;
		this.lineMap = lineMap;
	}
}
