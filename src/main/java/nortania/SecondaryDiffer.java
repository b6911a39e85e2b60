package nortania;

import java.util.ArrayList;
import java.util.List;

/**
 * Fallback strategy for ranges too large for LineDiffer but with equal line counts on both
 * sides: lines are paired by position, and each run of similar (or dissimilar) pairs becomes one
 * change range.
 */
public final class SecondaryDiffer implements LineDiffStrategy {
    private final Resolver resolver;
    private final Listener listener;

    public SecondaryDiffer(Resolver resolver, Listener listener) {
        this.resolver = resolver;
        this.listener = listener;
    }

    /**
     * Ranges with unequal line counts are left to other strategies.
     */
    public final boolean accepts(LineRange range) {
        return range.lengthA == range.lengthB;
    }

    public final List listFor(LineRange range) throws SyncException {
        LineDiffContext context = new LineDiffContext(range, resolver, listener);
        List changes = new ArrayList();
        int start = 0;
        boolean startMatched = false;
        for (int i = 0; i < range.lengthA; i++) {
            boolean matched = context.matches(i, i);
            if (i > start && matched != startMatched) {
                // For example, matches T,T,F,F,T give 0-1 matched, 2-3 unmatched, 4-4 matched,
                // with the same indices on both sides because lines pair by position.
                changes.add(new ChangeRange(start, i - 1, start, i - 1, startMatched));
                start = i;
            }
            startMatched = matched;
        }
        // Closes the last run; a range with zero lines yields an empty list.
        if (start < range.lengthA) {
            changes.add(new ChangeRange(start, range.lengthA - 1, start, range.lengthA - 1, startMatched));
        }
        return changes;
    }
}
