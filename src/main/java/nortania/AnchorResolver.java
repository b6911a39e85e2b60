/*
 * Finds the item that comes just before a report child and its group of match spans in display
 * order, and returns it as a Pair of a report and a span, or null. When the group has spans, the
 * result is the span just before the earliest of them in allNodes. When the group has no spans,
 * group.first is paired with the child. Otherwise the method walks backwards through nodes to the
 * nearest usable earlier report.
 */
package nortania;

import java.util.Iterator;
import java.util.List;

public final class AnchorResolver extends ValidityTracker {
    public AnchorResolver(final CaretSelectionTracker tracker,
                          final Task task) {
        super(tracker, task);
    }

    public final Pair buildResult(final Report child,
                                 final NodeGroup group,
                                 final List nodes,
                                 final List allNodes,
                                 final DocumentCache cache) {
        // Example: group spans at allNodes indexes 5 and 3 give index 3, so allNodes[2] is
        // returned. If the earliest span is at index 0, control falls through to the backward
        // walk.
        if (!group.children.isEmpty()) {
            int index = Integer.MAX_VALUE;
            for (final Iterator i = group.children.iterator(); i.hasNext();) {
                final MatchSpan target = (MatchSpan)i.next();
                final int targetIndex = allNodes.indexOf(target);
                Checks.checkState(targetIndex >= 0);
                index = Math.min(index, targetIndex);
            }
            if (index > 0) {
                final MatchSpan previousTarget =
                  (MatchSpan)allNodes.get(index - 1);
                return new Pair(child, previousTarget);
            }
        } else if (group.first != null)
            return new Pair(child, group.first);
        // An index of -1 (child not in nodes) or 0 skips the loop and yields null.
        int index = nodes.indexOf(child);
        while (index > 0) {
            Checks.checkState(index >= 0);
            final Report previousChild = (Report)nodes.get(index - 1);
            // A plain report or a collapsed directory is itself the anchor, with no span.
            if (!previousChild.isDirectory() || !previousChild.isExpanded())
                return new Pair(previousChild, null);
            // An expanded directory anchors on its last cached entry; with no entries the walk
            // moves one report further back.
            if (previousChild.hasMatches()) {
                final List nodes2 = cache.getReportEntries(previousChild);
                if (!nodes2.isEmpty()) {
                    final MatchSpan previousTarget =
                      (MatchSpan)nodes2.get(nodes2.size() - 1);
                    return new Pair(previousChild, previousTarget);
                }
            }
            index -= 1;
        }
        return null;
    }
}
