/*
 * Compares two line sequences and returns the edit list together with both line stores in a
 * ClosablePair. compare picks a path by size: inputs up to the cutoff are read fully into
 * FileLines and run through a SequenceComparator and a FilteredDiffSource, larger ones are loaded
 * into block-based TextLineStores and searched directly. Both paths build edits with a
 * MarkedRegionCollector bounded by computeSearchLimit, then hand the list to a DiffChunkCompactor.
 * Instances adapt two RecordStores to the element and equality checks those builders call, turning
 * each IOException into a SyncException.
 */
package nortania;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

final public class LineSequenceComparator implements IndexedSequence, RangeChecker {

    final private RecordStore sequenceA;
    final private RecordStore sequenceB;

    /**
     * Read once at class load from a system property, default "1M", through parseMemorySize.
     */
    static final public int memoryThreshold;
    static {
        memoryThreshold = parseMemorySize(System.getProperty("q.sequence.memory-threshold", "1M"));

        if (System.getProperty("q.sequence.search-depth-exponent") != null) {
            // The exponent is parsed and clamped to [0.1, 1.0]; the result is not kept.
            double exponent = Double.parseDouble(System.getProperty("q.sequence.search-depth-exponent"));
            exponent = Math.min(1.0, exponent);
            exponent = Math.max(0.1, exponent);
        }
    }

    /**
     * Accepts a decimal number with an optional case-insensitive k, kb, m or mb suffix and returns
     * bytes, at least 16384. For example "2k" gives 2048, "4mb" gives 4194304, and "8" is raised
     * to 16384.
     */
    private static int parseMemorySize(String option) {
        if (option == null) {
            option = "1M";
        }
        option = option.toLowerCase();

        int multiplier = 1;
        if (option.endsWith("m")) {
            option = option.substring(0, option.length() - 1);
            multiplier = 1024 * 1024;
        } else if (option.endsWith("mb")) {
            option = option.substring(0, option.length() - 2);
            multiplier = 1024 * 1024;
        } else if (option.endsWith("k")) {
            option = option.substring(0, option.length() - 1);
            multiplier = 1024;
        } else if (option.endsWith("kb")) {
            option = option.substring(0, option.length() - 2);
            multiplier = 1024;
        }

        try {
            int size = Integer.parseInt(option);
            size = multiplier * size;
            size = Math.max(size, 16384);
            return size;
        } catch (NumberFormatException e) {
            // Recursing with null parses the "1M" default, which succeeds, so this ends after one
            // step.
            return parseMemorySize(null);
        }
    }

    public static ClosablePair compare(FileAccess textFile, FileAccess textFile2, int cutoff, int blockSize, double searchExponent, FileHolder fileHolder) throws IOException, SyncException {
        // Inputs above the cutoff are compared through block-based line stores.
        if (textFile.length() > cutoff || textFile2.length() > cutoff) {
            return compareWithSearch(textFile, textFile2, fileHolder, searchExponent, cutoff, blockSize);
        }

        // Both streams are closed in the finally block once the in-memory comparison has read
        // them.
        InputStream leftStream = textFile.openStream(0L, textFile.length());
        InputStream rightStream = textFile2.openStream(0L, textFile2.length());
        try {
            return compareStreams(leftStream, rightStream, searchExponent);
        } finally {
            leftStream.close();
            rightStream.close();
        }
    }

    private static ClosablePair compareStreams(InputStream leftStream, InputStream rightStream, double searchExponent) throws IOException, SyncException {
        FileLines left;
        FileLines right;
        // The whole of each input is read into memory before comparing.
        left = FileLines.readFrom(leftStream);
        right = FileLines.readFrom(rightStream);

        LineSequenceComparator sequence = new LineSequenceComparator(left, right);

        final SequenceComparator merger = new SequenceComparator(sequence, new NoOpAction());
        FilteredDiffSource matcher;
        matcher = new FilteredDiffSource(merger, new OptionFlag(true), new NoOpAction());
        // Here the filtered source serves as both collector inputs, while the stored path passes
        // the comparator itself and a SizePair.
        MarkedRegionCollector builder = new MarkedRegionCollector(matcher, matcher, computeSearchLimit(sequence, searchExponent));

        final List edits = builder.build();
        // The list passed to merge is the same list returned in the pair.
        new DiffChunkCompactor(merger, merger).merge(edits);

        return new ClosablePair(edits, left, right);
    }

    private static ClosablePair compareWithSearch(FileAccess leftFile, FileAccess rightFile, FileHolder fileHolder, double searchExponent, int cutoff, int blockSize) throws IOException, SyncException {
        TextLineStore left, right;
        left = TextLineStore.load(leftFile, fileHolder, cutoff, blockSize);
        right = TextLineStore.load(rightFile, fileHolder, cutoff, blockSize);

        // The stored path skips the SequenceComparator and FilteredDiffSource layers and lets the
        // collector query the stores directly.
        final LineSequenceComparator s = new LineSequenceComparator(left, right);
        final SizePair context = new SizePair(s);
        MarkedRegionCollector builder = new MarkedRegionCollector(s, context, computeSearchLimit(s, searchExponent));

        final List edits = builder.build();
        new DiffChunkCompactor(s, s).merge(edits);
        return new ClosablePair(edits, left, right);
    }

    /**
     * Private, so instances come only from the two comparison paths.
     */
    private LineSequenceComparator(RecordStore left, RecordStore right) {
        this.sequenceA = left;
        this.sequenceB = right;
    }

    @Override
    public final int getLeftCount() {
        return this.sequenceA.size();
    }

    @Override
    public final int getRightCount() {
        return this.sequenceB.size();
    }

    @Override
    public final Object getLeftElement(int index) throws SyncException {
        // Store errors are rewrapped so callers handle only SyncException.
        try {
            return this.sequenceA.read(index);
        }
        catch (IOException ex) {
            throw new SyncException(ex);
        }
    }

    @Override
    public final Object getRightElement(int index) throws SyncException {
        try {
            return this.sequenceB.read(index);
        }
        catch (IOException ex) {
            throw new SyncException(ex);
        }
    }

    @Override
	public final boolean matches(int match1, int match2) throws SyncException {
        try {
            // If both skip values are non-zero and differ, the pair is rejected without reading
            // either line; otherwise the line contents decide. For example skips 3 and 5 give
            // false, while 0 and 5 fall through to equals.
            int a = this.sequenceA.skip(match1);
            int b = this.sequenceB.skip(match2);
            if (a != 0 && b != 0 && a != b) {
                return false;
            }
            return this.sequenceA.read(match1).equals(this.sequenceB.read(match2));
        }
        catch (IOException ex) {
            throw new SyncException(ex);
        }
    }

    @Override
    public final boolean overlapsRange(int end1, int start1) throws SyncException {
        // Elements are compared by value -- two lines with the
        // same text at different positions are considered identical.
        try {
            // Compares two positions within the left sequence only.
            return this.sequenceA.read(end1).equals(this.sequenceA.read(start1));
        }
        catch (IOException ex) {
            throw new SyncException(ex);
        }
    }

    @Override
    public final boolean containsRange(int end2, int start2) throws SyncException {
        try {
            // Compares two positions within the right sequence only.
            return this.sequenceB.read(end2).equals(this.sequenceB.read(start2));
        }
        catch (IOException ex) {
            throw new SyncException(ex);
        }
    }

    /** Returns the search limit: the total element count raised to the exponent,
     * but at least 256; an exponent of 1 means no limit. */
    private static int computeSearchLimit(LineSequenceComparator sequence, double searchDepthExponent) {
        // The exponent must lie in [0, 1]. For example 1000 + 3000 = 4000 elements with exponent
        // 0.5 give (int) 63.2 = 63, raised to the 256 floor; with 0.9 they give about 1745; an
        // exponent of 0 always yields 256.
        Checks.checkState(searchDepthExponent >= 0 && searchDepthExponent <= 1);
        if (searchDepthExponent == 1) {
            return Integer.MAX_VALUE;
        }

        final int totalObjects = sequence.getLeftCount() + sequence.getRightCount();
        final int maxSearch = (int) Math.pow(totalObjects, searchDepthExponent);
        final int minSearch = 256;

        return Math.max(minSearch, maxSearch);
    }
}
