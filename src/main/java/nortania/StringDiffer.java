/*
 * Compares two strings token by token and returns character ranges. Equal strings give an empty
 * list. Otherwise the token labels go through LinePairComparator and MarkedRegionCollector, and
 * the chunks are compacted. Each chunk is then mapped to character offsets and trimmed of matching
 * leading and trailing characters.
 */
package nortania;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class StringDiffer implements ResultSource
{
	private final TokenSplitter leftTokens;
	private final TokenSplitter rightTokens;

	public StringDiffer(TokenSplitter leftTokens, TokenSplitter rightTokens)
	{
	    this.leftTokens  = leftTokens;
	    this.rightTokens = rightTokens;
	}

	public final Resolver getModel()
    {
		return new ComparisonDistance(leftTokens);
	}

	public final List search(String left, String right, Listener listener)
     throws SyncException
    {
		if (left.equals(right))
		{
			// This shared list is immutable, so callers must not add to it.
			return Collections.EMPTY_LIST;
		}

		TokenSplitResult leftData  = rightTokens.split(left);
		TokenSplitResult rightData = rightTokens.split(right);

		LinePairComparator comparison = new LinePairComparator();
		comparison.setLines(leftData.labels, rightData.labels, listener);

		MarkedRegionCollector algorithm = new MarkedRegionCollector(comparison, new SizePair(comparison.getLeftCount(), comparison.getRightCount()));

		List entries = algorithm.build();
		DiffChunkCompactor merger = new DiffChunkCompactor(comparison, comparison);
		merger.merge(entries);

		List result = new ArrayList(entries.size());
		for (Iterator i = entries.iterator(); i.hasNext();)
		{
			DiffRegion e = (DiffRegion)i.next();
			// widths holds each token's starting offset plus one entry past the last token, so a
			// token ends one character before the next begins. Example: tokens "ab" and "cd" give
			// widths 0, 2, 4, so token 1 spans characters 2 to 3.
			int sA = leftData.widths[e.startA]; // first char of deleted
			int eA = leftData.widths[e.endA + 1] - 1; // last char of deleted
			int sB = rightData.widths[e.startB]; // first char of added
			int eB = rightData.widths[e.endB + 1] - 1; // last char of added
			// Trimming can leave a side empty, with start greater than end, when one range
			// contains the other.
			for (; (sA <= eA) && (sB <= eB); ++sA, ++sB)
			{
				if (left.charAt(sA) != right.charAt(sB))
				{
					break;
				}
			}
			for (; (sA <= eA) && (sB <= eB); --eA, --eB)
			{
				if (left.charAt(eA) != right.charAt(eB))
				{
					break;
				}
			}
			result.add(new DiffRegion(sA, eA, sB, eB));
		}
		return result;
	}
}
