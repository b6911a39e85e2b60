/*
 * Compares two files' lines in a SyncSession and collects a MatchSpan for each left line that the
 * left side's styles do not mark as matching. The constructor loads the session with empty lists
 * in place of null sides but hands the original lists to buildDifferences, so a missing side gives
 * an empty result. A ComparisonException also gives an empty list silently. A SyncException shows
 * a warning titled "Recompare" and then gives an empty list.
 */
package nortania;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DifferenceList
{
    public DifferenceList(final ComparisonSource source, final EditorSettings _settings, final Dialogs dialogs)
    {
        this.source = source;
        Checks.checkNotNull(this.source);
        Checks.checkNotNull(_settings);
        Checks.checkNotNull(dialogs);
        final FilePairLines fileComparison = source.getComparison();

        final List ll = fileComparison.leftLines;
        final List rr = fileComparison.rightLines;
        List l, r;
        if(ll == null)
        {
            l = Collections.EMPTY_LIST;
        } else
        {
            l = ll;
        }
        if(rr == null)
        {
            r = Collections.EMPTY_LIST;
        } else
        {
            r = rr;
        }

        // Whether each side exists is passed through, and each side gets its own CharBufferPool.
        comparison = new SyncSession(new LeftDiffStyles(), new DiffStyles(), false, false, fileComparison.leftExists, fileComparison.rightExists, new CharBufferPool(), new CharBufferPool());
        comparison.load(l, r);
        // Passes ll and rr, not l and r, so a null side stops buildDifferences before any diff
        // runs.
        differences = buildDifferences(ll, rr, comparison, source, _settings, dialogs);
    }//DifferenceList

    public final List getDifferences()
    {
        // Read-only view of the list; it is not a copy.
        return Collections.unmodifiableList(differences);
    }//getDifferences

    private static List buildDifferences(final List left, final List right, final SyncSession comparison, final ComparisonSource source,
                                         final EditorSettings settings, final Dialogs dialogs)
    {
        final List differences = new ArrayList();
        if(left == null || right == null)
        {
            return differences;
        }
        try
        {
            DiffUpdater.runUpdate(comparison, settings);
        }
        catch(final ComparisonException _ex)
        {
            return differences;
        }
        catch(final SyncException e)
        {
            dialogs.showWarning(e.getMessage(), "Recompare");
            return differences;
        }
        final ItemSequence loc = comparison.leftSink;
        final SideDiffStylesBase lmode = (SideDiffStylesBase) comparison.leftPane.session;
        final SideDiffStylesBase rmode = (SideDiffStylesBase) comparison.rightPane.session;
        // Walks the left sink from its first node, pairing each left line with its peer on the
        // right. The loop ends when first or next yields null.
        BlockNode node = loc.first();
        do
        {
            final LinkedNode lLine;
            final LinkedNode rLine;
            lLine = (LinkedNode) node;
            rLine = (lLine != null ? lLine.peer : null);
            if(lLine == null)
            {
                break;
            }
            // A matching left line must have a matching peer, which is checked through
            // Checks.checkState. Only non-matching lines become MatchSpans.
            if(lmode.matches(lLine))
            {
                Checks.checkState(rmode.matches(rLine));
            } else
            {
                differences.add(new MatchSpan(source, comparison, lLine, rLine));
            }
            node = loc.next(lLine);
        } while(true);
        return differences;
    }//buildDifferences

    public final ComparisonSource source;
    public final SyncSession comparison;
    private final List differences;

}
