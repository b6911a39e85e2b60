/*
 * Computes the matching blocks between the two sequences of a RowSource and returns them as
 * ChangeRange objects. The comparison is filtered, split into marked regions, compacted, has the
 * changes applied, is optionally aligned, and is finally converted.
 */
package nortania;

import java.util.ArrayList;
import java.util.List;

public final class BlockBuilder {
    private static final LoggerFacade compareLog;
    private final RowSource sequenceSource;
    private final boolean refine;
    private final Listener options;
    
    public final List buildBlocks() throws SyncException {
        BlockBuilder.compareLog.info("Starting building blocks");
        Comparison comparison;
        FilteredDiffSource comparator = new FilteredDiffSource(comparison = this.sequenceSource.lookup(this.options), new OptionFlag(true), this.options);
        // The bound grows with the 0.4 power of the total line count but never drops below 256.
        // For example, 2000 lines give about 21, so 256 is used; the bound rises only above
        // 1,048,576 lines (256 to the power 2.5).
        int n = Math.max(256, (int)Math.pow(comparison.getLeftCount() + comparison.getRightCount(), 0.4));
        List list;
        MarkedRegionCollector collector;
        list = (collector = new MarkedRegionCollector(comparator, comparator, n)).build();
        BlockBuilder.compareLog.info("Blocks built");
        DiffChunkCompactor changeCollector;
        (changeCollector = new DiffChunkCompactor(comparison, comparison)).merge(list);
        List list2 = DiffUtil.applyChanges(list, this.sequenceSource, changeCollector);
        // alignMatches runs only when refine is false.
        final List list3 = this.refine ? list2 : DiffUtil.alignMatches(list2, this.sequenceSource);
        
        BlockBuilder.compareLog.info("Blocks refined");
        
        return toMatches(list3);
    }
    
    public BlockBuilder(final RowSource sequenceSource, final boolean refine, final Listener options) {
        super();
        this.sequenceSource = sequenceSource;
        this.refine = refine;
        this.options = options;
    }
    
    static {
        compareLog = LoggerFactory.getLogger("q.compare.sequence");
    }
    
    /**
     * Copies each region's A and B bounds into a new ChangeRange with the flag false; the input
     * list is not changed.
     */
    private static List toMatches(final List list) {
        final List list2 = new ArrayList();
        for (final DiffRegion entry : (List<DiffRegion>)list) {
            int i = entry.startA;
            int j = entry.endA;
            int k = entry.startB;
            int l = entry.endB;
            list2.add(new ChangeRange(i, j, k, l, false));
        }
        return list2;
    }
}
