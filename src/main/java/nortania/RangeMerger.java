/*
 * Refines a list of coarse change ranges into finer ones. Each valid range is diffed by a
 * DiffStrategyChain over a LineRange view of the source, and the results are shifted by that
 * range's start positions. Neighbouring results that touch on both sides and share the same
 * sameLength flag are then merged. A range with a negative extent on either side is passed on as a
 * copy with the flag false.
 */
package nortania;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RangeMerger {
    private final LabelProvider source;
    private final List ranges;
    private final DiffStrategyChain merger;

    public RangeMerger(final LabelProvider source,
                       final List ranges,
                       final Resolver resolver,
                       final Listener listener) {
        merger = new DiffStrategyChain(resolver, listener);
        this.source = source;
        this.ranges = ranges;
    }

    public final List computeChanges() throws SyncException {
        final List result = new ArrayList();
        // Ranges are handled in list order, and coalesce relies on that order to find touching
        // neighbours.
        for (final Iterator i = ranges.iterator(); i.hasNext();) {
            final ChangeRange range = (ChangeRange)i.next();
            // Example: start1 5 and end1 4 give -1, which is invalid; equal start and end are
            // still valid.
            if (!isValid(range)) {
                result.add(new ChangeRange(range.start1,
                                           range.end1,
                                           range.start2,
                                           range.end2,
                                           false));
                continue;
            }
            final List changes =
              merger.computeChanges(new LineRange(source, range));
            // The inner changes are relative to the sub-range, so they are shifted by its start
            // positions on each side.
            offsetRanges(changes, range.start1, range.start2);
            result.addAll(changes);
        }
        return coalesce(result);
    }

    private static void offsetRanges(final List ranges,
                                     final int offsetA,
                                     final int offsetB) {
        for (int i = 0; i < ranges.size(); i++) {
            final ChangeRange range = (ChangeRange)ranges.get(i);
            range.shift(offsetA, offsetB);
        }
    }

    private static boolean isValid(final ChangeRange range) {
        return range.end1 - range.start1 >= 0 &&
               range.end2 - range.start2 >= 0;
    }

    /**
     * Only the last output range is checked, so merging needs touching ranges to be consecutive in
     * the list. Example: (0..4, 0..4, true) followed by (5..7, 5..9, true) becomes (0..7, 0..9,
     * true). A gap on either side or a different flag starts a new range.
     */
    private static List coalesce(final List ranges) {
        final List result = new ArrayList();
        ChangeRange last = null;
        for (int i = 0; i < ranges.size(); i++) {
            final ChangeRange range = (ChangeRange)ranges.get(i);
            if (last == null) result.add(last = range);
            else if (last.sameLength != range.sameLength)
                result.add(last = range);
            else if (last.end1 + 1 == range.start1 &&
                last.end2 + 1 == range.start2) {
                // The previous output is swapped for a new merged range; neither input range is
                // changed.
                result.remove(result.size() - 1);
                result.add(last = new ChangeRange(last.start1, range.end1,
                                                  last.start2, range.end2,
                                                  range.sameLength));
            } else result.add(last = range);
        }
        return result;
    }
}
