package nortania;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/** Computes change ranges using the first strategy, in order of preference,
 * that accepts the input. */
final public class DiffStrategyChain {

    final private List strategies;

    public DiffStrategyChain(Resolver resolver, Listener eventHandler) {
        // Order matters: LineDiffer is asked first and SecondaryDiffer only if LineDiffer
        // declines.
        this.strategies = new ArrayList();
        this.strategies.add(new LineDiffer(resolver, eventHandler));
        this.strategies.add(new SecondaryDiffer(resolver, eventHandler));
    }

    /**
     * Returns the list of change ranges computed by the first accepting strategy.
     * If no strategy accepts the input, the whole range is reported as one change.
     * @param file the range to compare
     * @return the list of change ranges
     * @throws SyncException if the input could not be compared
     */
    public final List computeChanges(LineRange file) throws SyncException {
        Iterator itr = this.strategies.iterator();
        while (itr.hasNext()) {
            // Every strategy in the list must be an LineDiffStrategy.
            LineDiffStrategy strategy = (LineDiffStrategy) itr.next();
            if (!strategy.accepts(file)) {
                continue;
            }
            List diffs = strategy.listFor(file);
            return diffs;
        }
        // Fallback ends are inclusive: lengthA 10 and lengthB 7 give one change over 0..9 and
        // 0..6; an empty side gives the end -1.
        return Collections.singletonList(new ChangeRange(0, file.lengthA - 1, 0, file.lengthB - 1, false));
    }
}
