/*
 * merge first joins chunks that touch on both sides, then slides each chunk up into its
 * predecessor, then down into its successor. The range checker decides whether a chunk may shift
 * by one element. Each region covers startA..endA on the left and startB..endB on the right,
 * inclusive, and a side is empty when its start exceeds its end. The list is changed in place.
 */
package nortania;

import java.util.List;

/**
 * Merges adjacent diff chunks and slides chunks up or down so that they
 * join their neighbours where the compared content allows it.
 */
public final class DiffChunkCompactor
{
	private final DiffSource sequence;
	private final RangeChecker comparator;

	/**
	 * Walks the list pairwise, extending the previous chunk over the current one when both sides
	 * start right after the previous ends. Example: [2..3 / 5..5] then [4..6 / 6..7] becomes [2..6
	 * / 5..7].
	 */
	private static void mergeAdjacent(List list)
	{
		DiffRegion lastItem = null;
		int x = 0;
		while (x < list.size())
		{
			DiffRegion item = (DiffRegion)list.get(x);
			if (lastItem == null)
			{
				++x;
				lastItem = item;
			}
			else
			{
                // Chunks must be strictly ordered on both sides.
                Checks.checkState(lastItem.endA < item.startA);
                Checks.checkState(lastItem.endB < item.startB);

				if (lastItem.endA + 1 != item.startA)
				{
                    Checks.checkState(lastItem.endB != item.startB + 1);
				}
				else if (lastItem.endB + 1 != item.startB)
				{
                    Checks.checkState(lastItem.endA != item.startA + 1);
				}
				else
				{
					// merge last and current items
					lastItem.endA = item.endA;
					lastItem.endB = item.endB;

					// The index is not advanced, so the next chunk is compared with the extended
					// one and a run of touching chunks collapses into one.
					list.remove(x);
					continue;
				}
				lastItem = item;
				++x;
			}
		}
	}

    public DiffChunkCompactor(DiffSource sequence, RangeChecker comparator)
    {
        Checks.checkNotNull(sequence);
        Checks.checkNotNull(comparator);

        this.sequence   = sequence;
        this.comparator = comparator;
	}

	public final void merge(List list) throws SyncException
    {
		if (list.isEmpty())
		{
			return;
		}
		mergeAdjacent(list);

		int x = 0;
		while (x < list.size())
		{
			// With includeLast true, slideUp returns true only after merging, which removes the
			// chunk; x stays put to handle the chunk that moved into this slot.
			if (!slideUp(list, x, true))
			{
				++x;
			}
		}
		int y = 0;
		while (y < list.size())
		{
			// slideDown returns true only when the chunk was absorbed by its successor, so the
			// same index is examined again.
			if (!slideDown(list, y))
			{
				++y;
			}
		}
    }

	/**
	 * Shifts the chunk up one element at a time while the checker accepts the range extended one
	 * element above it. If it then touches the previous chunk, it is merged into that chunk.
	 * Example: the previous chunk ends at A=4, B=7 and this one starts at A=6, B=9. Both gaps are
	 * 2, and one accepted step brings startA2 to 5, so the chunk merges.
	 */
	public final boolean slideUp(List list, int index, boolean includeLast)
     throws SyncException
    {
	    if (index == 0)
		{
			return false;
		}

		DiffRegion item2 = (DiffRegion)list.get(index - 1);
		DiffRegion item3 = (DiffRegion)list.get(index);

		int endA1 = item2.endA;
		int endB1 = item2.endB;

		int startA2 = item3.startA;
		int endA2 = item3.endA;
		int startB2 = item3.startB;
		int endB2 = item3.endB;


		Checks.checkState(startA2 > endA1);
		Checks.checkState(startB2 > endB1);
		Checks.checkState((startA2 <= endA2) || (startB2 <= endB2));

		// With unequal gaps the chunk cannot reach its predecessor on both sides at once.
		if ((startA2 - endA1) != (startB2 - endB1))
		{
			return false;
		}

		// An empty side needs no content check.
		while (
			(startA2 > (endA1 + 1))
			&& ((startA2 > endA2) || comparator.overlapsRange(startA2 - 1, endA2))
			&& ((startB2 > endB2) || comparator.containsRange(startB2 - 1, endB2))
		) {
			--endA2;
			--startA2;
			--endB2;
			--startB2;
		}

		if (startA2 > (endA1 + 1))
		{
			if (includeLast)
			{
				return false;
			}
			else
			{
				item3.startA = startA2;
				item3.endA = endA2;
				item3.startB = startB2;
				item3.endB = endB2;
			}
		}
		else
		{
			// merge singular clip with previous
			item2.endA += (endA2 - startA2) + 1;
			item2.endB += (endB2 - startB2) + 1;
			list.remove(index);
		}
		return true;
	}

	/**
	 * The bound is the next chunk's start, or the sequence length for the last chunk. The chunk
	 * shifts down while the checker accepts the range extended one element below it. It returns
	 * false whenever the chunk is not absorbed, even if it moved.
	 */
	public final boolean slideDown(List list, int index)
     throws SyncException
    {
		DiffRegion clip2 = (index < (list.size() - 1)) ? (DiffRegion) list.get(index + 1) : null;
		DiffRegion clip3 = (DiffRegion) list.get(index);

		int maxA = (clip2 != null) ? clip2.startA : sequence.getLeftCount();

		int maxB = (clip2 != null) ? clip2.startB : sequence.getRightCount();

		int startA = clip3.startA;
		int endA = clip3.endA;
		int startB = clip3.startB;
		int endB = clip3.endB;

		Checks.checkState(endA < maxA);
		Checks.checkState(endB < maxB);
		Checks.checkState((startA <= endA) || (startB <= endB));

		// The loop stops one element short of the bound, so a chunk never overlaps its successor.
		while (
			(endA < (maxA - 1))
			&& (endB < (maxB - 1))
			&& ((startA > endA) || comparator.overlapsRange(startA, endA + 1))
			&& ((startB > endB) || comparator.containsRange(startB, endB + 1))
		) {
			++endA;
			++startA;
			++endB;
			++startB;
		}

		if (clip2 != null)
		{
			// Example: the next chunk starts at A=10, B=12 and this one now ends at A=9, B=11, so
			// the next chunk's starts are lowered to cover it.
			if ((endA == (maxA - 1))
			 && (endB == (maxB - 1))
			) {
				// merge clip3 into the following clip2
				clip2.startA -= (endA - startA) + 1;
				clip2.startB -= (endB - startB) + 1;
				list.remove(index);
				return true;
			}
		}

		clip3.startA = startA;
		clip3.endA = endA;
		clip3.startB = startB;
		clip3.endB = endB;
		return false;
	}
}
