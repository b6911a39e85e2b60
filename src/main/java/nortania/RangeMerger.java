package nortania;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Merges lines inside each change range and joins adjacent results that have the same mark.
 */
public final class RangeMerger {
    private final LabelProvider source;
    private final List ranges;
    private final LineMerger merger;

    public RangeMerger(final LabelProvider source,
                       final List ranges,
                       final Resolver resolver,
                       final Listener listener) {
        merger = new LineMerger(resolver, listener);
        this.source = source;
        this.ranges = ranges;
    }

    public final List computeChanges() throws SyncException {
        final List result = new ArrayList();
        for (final Iterator i = ranges.iterator(); i.hasNext();) {
            final ChangeRange range = (ChangeRange)i.next();
            // A range whose end lies before its start is passed on unmerged and unmarked.
            if (!isValid(range)) {
                result.add(new ChangeRange(range.startA,
                                           range.endA,
                                           range.startB,
                                           range.endB,
                                           false));
                continue;
            }
            final List changes =
              merger.merge(new LineRange(source, range));
            // Merged ranges are relative to the range's own start, so they are shifted back to
            // absolute line numbers.
            offsetRanges(changes, range.startA, range.startB);
            result.addAll(changes);
        }
        return coalesce(result);
    }

    private static void offsetRanges(final List ranges,
                                     final int offsetA,
                                     final int offsetB) {
        for (int i = 0; i < ranges.size(); i++) {
            final ChangeRange range = (ChangeRange)ranges.get(i);
            range.offset(offsetA, offsetB);
        }
    }

    private static boolean isValid(final ChangeRange range) {
        return range.endA - range.startA >= 0 &&
               range.endB - range.startB >= 0;
    }

    /**
     * Joins a range with the one before it when both carry the same mark and each side follows on
     * directly; example: A 0-2 and A 3-5, with B likewise, become one range. Ranges with different
     * marks stay separate.
     */
    private static List coalesce(final List ranges) {
        final List result = new ArrayList();
        ChangeRange last = null;
        for (int i = 0; i < ranges.size(); i++) {
            final ChangeRange range = (ChangeRange)ranges.get(i);
            if (last == null) result.add(last = range);
            else if (last.marked != range.marked)
                result.add(last = range);
            else if (last.endA + 1 == range.startA &&
                last.endB + 1 == range.startB) {
                result.remove(result.size() - 1);
                result.add(last = new ChangeRange(last.startA, range.endA,
                                                  last.startB, range.endB,
                                                  range.marked));
            } else result.add(last = range);
        }
        return result;
    }
}
