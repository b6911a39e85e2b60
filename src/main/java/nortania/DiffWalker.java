/*
 * Splits two parallel boolean arrays into alternating runs. Stretches where both sides are true in
 * step go to factory.createPrimary, stretches where either side is false go to
 * factory.createSecondary, and null cells are skipped.
 */
package nortania;

import java.util.ArrayList;
import java.util.List;

public final class DiffWalker
{

	public static List walk(boolean primary[], boolean secondary[], CellFactory factory)
	{
		List list = new ArrayList();
		int i = 0;
		int j = 0;
		while (i < primary.length || j < secondary.length)
		{
			int k = i;
			int l = j;
			for (; i < primary.length && j < secondary.length && primary[i] && secondary[j]; j++)
			{
				i++;
			}

			Object changeCell;
			if ((i > k && j > l) && (changeCell = factory.createPrimary(k, i - 1, l, j - 1)) != null)
			{
				list.add(changeCell);
			}
			int i1 = i;
			int j1 = j;
			while ((i < primary.length && !primary[i]) || (j < secondary.length && !secondary[j]))
			{
				if (i < primary.length && !primary[i])
				{
					i++;
				}
				if (j < secondary.length && !secondary[j])
				{
					j++;
				}
			}
			// Ends are inclusive and one side may be empty: primary {T,T,F,T} with secondary
			// {T,T,T} gives createPrimary(0,1,0,1), then createSecondary(2,2,2,1) with an empty
			// right range, then createPrimary(3,3,2,2).
			if ((i > i1 || j > j1) && (changeCell = factory.createSecondary(i1, i - 1, j1, j - 1)) != null)
			{
				list.add(changeCell);
			}
			Checks.checkState((i >= primary.length && j >= secondary.length) || (primary[i] && secondary[j]));
		}

		return list;
	}
}
