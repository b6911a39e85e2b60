/*
 * Walks the child lines of both documents' content in step and replays them to a MergeSink. Each
 * pass of the main loop flushes a run of left lines the left comparator reports in conflict state,
 * otherwise such a run on the right, otherwise a span of lines linked to each other through peer
 * nodes. A paired span is emitted as common or as diff depending on whether the left comparator
 * matches its first node. Line numbers handed to the sink are 1-based because the cursor index is
 * already advanced past the current line.
 */
package nortania;

/** Walks the lines of two documents in order and reports left-only,
 * right-only and paired lines to a merge sink.
 */
final public class SequenceMerger {

    public static void merge(SyncSession state, MergeSink writer) {
        // The merger holds cursor state, so a new instance is used for each call.
        new SequenceMerger(state, writer).mergeLoop();
    }

    final private TextBlockRoot leftSequence;
    final private TextBlockRoot rightSequence;
    final private MergeSink mergeSink;			// output capturing changes (common, right or left)
    final private SideDiffStylesBase leftComparator;
    final private SideDiffStylesBase rightComparator;
    private int leftIndex;     // next line index in left sequence
    private int rightIndex; // next line index in right sequence
    private TextLine leftCurrent; // node at index in left sequence
    private TextLine rightCurrent; // node at index in right sequence

    private SequenceMerger(SyncSession state, MergeSink writer) {
        Checks.checkNotNull(state);
        Checks.checkNotNull(writer);

        this.mergeSink = writer;
        DiffDocument leftPane = state.leftPane;
        final DiffDocument rightPane = state.rightPane;
        this.leftSequence = leftPane.content;
        this.rightSequence = rightPane.content;
        // The pane sessions are cast, so both panes must carry SideDiffStylesBase sessions.
        this.leftComparator = (SideDiffStylesBase) leftPane.session;
        this.rightComparator = (SideDiffStylesBase) rightPane.session;
    }

    private void mergeLoop() {
        // Loads the first line on each side; a null current line marks that side as exhausted.
        advanceLeft();
        advanceRight();

        // Runs until both sides are exhausted.
        while (leftCurrent != null || rightCurrent != null) {

            // Flush all consecutive left-only items.
            if (matchesComparator(leftCurrent, leftComparator)) {
                // Each pass checks the left side first, so a left-only run at the same point is
                // flushed before a right-only run.
                emitLeftRun();
                continue;
            }

            // Flush all consecutive right-only items.
            if (matchesComparator(rightCurrent, rightComparator)) {
                emitRightRun();
                continue;
            }

            // Flush the next span of paired lines.
            emitCommonRun();
        }
    }

    private void emitLeftRun() {
        while (true) {
            String contentText = lineOf(leftCurrent);
            mergeSink.emitLeft(contentText, leftIndex);
            advanceLeft();

            // The first line was already checked by the caller; the run stops at a line not in
            // conflict state or when the side runs out, since null never matches.
            if (!matchesComparator(leftCurrent, leftComparator)) {
                break;
            }
        }
    }

    private void emitRightRun() {
        while (true) {
            String contentText = lineOf(rightCurrent);
            mergeSink.emitRight(contentText, rightIndex);
            advanceRight();

            if (!matchesComparator(rightCurrent, rightComparator)) {
                break;
            }
        }
    }

    private void emitCommonRun() {
        // Reached only when neither current line is in conflict state, and both sides must still
        // have a line here.
        Checks.checkNotNull(leftCurrent);
        Checks.checkNotNull(rightCurrent);

        // Equality is decided once from the first pair and applies to the whole span; the right
        // comparator must agree.
        boolean contentEqual = leftComparator.matches((BlockNode) nodeOf(leftCurrent));
        Checks.checkState(contentEqual == rightComparator.matches((BlockNode) nodeOf(rightCurrent)));

        LinkedNode leftSpan = getSpanOf(leftCurrent);
        LinkedNode rightSpan = getSpanOf(rightCurrent);
        // The two sides must point at each other: the left line's peer is the right line's node
        // and the right line's peer is the left line's node.
        Checks.checkState(leftSpan == nodeOf(rightCurrent));
        Checks.checkState(rightSpan == nodeOf(leftCurrent));

        // Each side continues while its next line has the same peer; a shorter side emits null
        // text and line number -1 for the remaining rows. For example a left span of 3 lines
        // against a right span of 1 yields two rows with right text null and number -1.
        boolean leftSpanActive = true;
        boolean rightSpanActive = true;

        while (leftSpanActive || rightSpanActive) {
            String contentText1 = leftSpanActive ? lineOf(leftCurrent) : null;
            String contentText2 = rightSpanActive ? lineOf(rightCurrent) : null;

            int leftLine1NumberInFile = leftSpanActive ? leftIndex : -1;
            int rightLine2NumberInFile = rightSpanActive ? rightIndex : -1;

            if (contentEqual) {
                mergeSink.emitCommon(contentText1, contentText2, leftLine1NumberInFile, rightLine2NumberInFile);
            } else {
                mergeSink.emitDiff(contentText1, contentText2, leftLine1NumberInFile, rightLine2NumberInFile);
            }

            if (leftSpanActive) {
                advanceLeft();

                LinkedNode newSpan1 = getSpanOf(leftCurrent);
                // At the end of the sequence getSpanOf returns null, which ends the span.
                leftSpanActive = newSpan1 == leftSpan;
            }
            if (rightSpanActive) {
                advanceRight();

                LinkedNode newSpan2 = getSpanOf(rightCurrent);
                rightSpanActive = newSpan2 == rightSpan;
            }
        }
    }

    private void advanceLeft() {
        // Returns the child at leftIndex and then increments it, so leftIndex ends one past the
        // current line, which is its 1-based number.
        leftCurrent = leftIndex < leftSequence.getChildCount()
                    ? leftSequence.getChild(leftIndex++)
                    : null;
    }

    private void advanceRight() {
        rightCurrent = rightIndex < rightSequence.getChildCount()
                     ? rightSequence.getChild(rightIndex++)
                     : null;
    }

    private boolean matchesComparator(TextLine node, SideDiffStylesBase comparator) {
        if (node == null) {
            return false;
        }
        LinkedNode linkedNode = nodeOf(node);
        return comparator.isConflictState(linkedNode);
    }

    private LinkedNode getSpanOf(TextLine node) {
        if (node == null) {
            return null;
        }
        LinkedNode linkedNode = nodeOf(node);
        return linkedNode.peer;
    }

    static private LinkedNode nodeOf(TextLine node) {
        return (LinkedNode) node.context;
    }

    /** Returns the line text without trailing line separators. */
    static private String lineOf(TextLine node) {
        // Strips any mix of trailing newline and carriage-return characters: "abc\r\n" becomes
        // "abc", and a line holding only separators leaves c at -1 and becomes the empty string.
        String contentText = node.recompute();

        int c = contentText.length() - 1;
        while (c >= 0) {
            char d = contentText.charAt(c);
            if (!( d == '\n' || d == '\r' )) {
                break;
            }
            --c;
        }
        contentText = contentText.substring(0, c + 1);
        return contentText;
    }
}
