package nortania;

/**
 * The lines of one change range on both sides, read through a label provider (left texts by
 * getName, right texts by getDescription). Indices are relative to the range start.
 */
public final class LineRange {
    private final LabelProvider source;
    public final int startA;
    public final int startB;
    public final int lengthA;
    public final int lengthB;

    public LineRange(LabelProvider source, ChangeRange range) {
        this.source = source;
        this.startA = range.start1;
        this.startB = range.start2;
        // Ends are inclusive: start1 10 and end1 12 give lengthA 3, and end1 one below start1
        // gives 0.
        this.lengthA = range.end1 - range.start1 + 1;
        this.lengthB = range.end2 - range.start2 + 1;
    }

    public final String getLeftLine(int index) {
        return source.getName(startA + index);
    }

    public final String getRightLine(int index) {
        return source.getDescription(startB + index);
    }
}
