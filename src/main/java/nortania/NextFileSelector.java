package nortania;

import java.util.Iterator;
import java.util.List;

/**
 * Selects the next file if there is no piece of text following the current
 * selection. Otherwise the selection stays in the current file.
 */
public final class NextFileSelector extends ValidityTracker {
    public NextFileSelector(final CaretSelectionTracker caretTracker,
            final Task task) {
        super(caretTracker, task);
    }

    /**
     * Order: the span after the last selected child, then the cursor's second span, then the first
     * span when nothing is selected, and finally the next visible node; null at the end of the
     * list.
     */
    public final Pair buildResult(
              final Report viewItem, final NodeGroup cursor,
              final List matchList, 
              final List sortedSpanList,
              final DocumentCache repCache) {
        if (!cursor.children.isEmpty()) {
            //
            // Search for the span following the last selected child.
            //
            int maxChildIx = Integer.MIN_VALUE;
            for (final Iterator childIter = cursor.children.iterator();
                    childIter.hasNext(); ) {
                final MatchSpan childSpan = (MatchSpan)childIter.next();
                // Uses the highest index, so the next span follows the latest selected child
                // whatever the selection order.
                final int ix = sortedSpanList.indexOf(childSpan);
                Checks.checkState(ix >= 0);
                maxChildIx = Math.max(maxChildIx, ix);
            }
            // Falls through to the following nodes when the last span is already selected.
            if (maxChildIx < sortedSpanList.size() - 1) {
                //
                // Select subsequent child in current node.
                //
                final MatchSpan nextSpan =
                        (MatchSpan)sortedSpanList.get(maxChildIx + 1);
                return new Pair(viewItem, nextSpan);
            }
        } else if (cursor.second != null) {
            return new Pair(viewItem, cursor.second);
        } else if ((cursor.first == null) && !sortedSpanList.isEmpty()) {
            //
            // Select first child in current node.
            //
            final MatchSpan span =
                    (MatchSpan)sortedSpanList.iterator().next();
            return new Pair(viewItem, span);
        }
        //
        // Move on to the following nodes.
        //
        for (int cursorIx = matchList.indexOf(viewItem);
            cursorIx < matchList.size() - 1; ++cursorIx) {
            // Fails if viewItem is not in matchList, since indexOf then yields -1.
            Checks.checkState(cursorIx >= 0);
            final Report nextNode = (Report)matchList.get(cursorIx + 1);
            // Files and collapsed folders are selected as a whole; only expanded folders are
            // searched for their first report entry.
            if (!nextNode.isDirectory() || !nextNode.isExpanded()) {
                return new Pair(nextNode, null);
            }
            if (nextNode.hasMatches()) {
                final List spanList = repCache.getReportEntries(nextNode);
                if (!spanList.isEmpty()) {
                    final MatchSpan span = (MatchSpan)spanList.get(0);
                    return new Pair(nextNode, span);
                }
            }
        }
        return null;
    }
}
