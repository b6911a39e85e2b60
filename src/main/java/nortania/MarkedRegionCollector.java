package nortania;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the divide-and-conquer diff over a sequence pair and returns the changed regions
 * (DiffRegion, in the indices of the full sequences) lying between the matched runs.
 */
public final class MarkedRegionCollector implements DiffMatchListener {
    private final DiffSource source;
    private final ViewTransform transform;
    private final int searchLimit;
    /** Matched runs in full-sequence indices, in order: {startA, endA, startB, endB}. */
    private final List matches = new ArrayList();

    public MarkedRegionCollector(DiffSource source, ViewTransform transform) {
        this(source, transform, Integer.MAX_VALUE);
    }

    public MarkedRegionCollector(DiffSource source, ViewTransform transform, int searchLimit) {
        this.source = source;
        this.transform = transform;
        this.searchLimit = searchLimit;
    }

    /**
     * Receives an equal run from the diff engine. Each element is mapped on its own, because
     * elements left out by a filter break the run in the full sequences.
     */
    public final void setBounds(int startA, int endA, int startB, int endB) {
        // Bounds are inclusive; endB is never read, and B steps along with A.
        for (int i = 0; i <= endA - startA; i++) {
            int a = transform.transformX(startA + i);
            int b = transform.transformY(startB + i);
            int[] last = matches.isEmpty() ? null : (int[])matches.get(matches.size() - 1);
            // An element joins the last run only if it follows it on both sides; e.g. last run
            // ending A 4, B 7 and next pair A 5, B 9 starts a new run {5,5,9,9}.
            if (last != null && last[1] + 1 == a && last[3] + 1 == b) {
                last[1] = a;
                last[3] = b;
            } else {
                matches.add(new int[] {a, a, b, b});
            }
        }
    }

    /**
     * Returns the regions not covered by a matched run on both sides, ordered and non-overlapping.
     */
    public final List build() throws SyncException {
        // setBounds fills the list during computeDiff; clearing it lets build run again.
        matches.clear();
        new DiffEngine(source, this, searchLimit).computeDiff();
        List result = new ArrayList();
        int nextA = 0;
        int nextB = 0;
        for (int i = 0; i < matches.size(); i++) {
            int[] run = (int[])matches.get(i);
            // A gap on either side yields a region, possibly empty on one side: nextA 4, run[0] 4,
            // nextB 2, run[2] 5 gives A 4..3 and B 2..4.
            if (run[0] > nextA || run[2] > nextB) {
                result.add(new DiffRegion(nextA, run[0] - 1, nextB, run[2] - 1));
            }
            nextA = run[1] + 1;
            nextB = run[3] + 1;
        }
        // Adds the tail after the last run; with no runs it covers both full sequences.
        if (nextA < transform.getWidth() || nextB < transform.getHeight()) {
            result.add(new DiffRegion(nextA, transform.getWidth() - 1, nextB, transform.getHeight() - 1));
        }
        return result;
    }
}
