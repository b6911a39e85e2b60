/*
 * Computes a line diff by recursively splitting the two sides around snakes found by MyersDiffer.
 * Each matched diagonal run is reported to the listener as zero-based inclusive bounds. One
 * SliceSequence windows the source: computeRange narrows it for each sub-range and restores it
 * afterwards. Offsets passed within a slice are one-based and relative to its current start.
 */
package nortania;

public final class DiffEngine {
    private final DiffSource sequence;
    private final DiffMatchListener listener;
    private final MyersDiffer differ;

    public DiffEngine(DiffSource sequence, DiffMatchListener listener, int threshold) {
        Checks.checkState(threshold >= 2);
        this.sequence = sequence;
        this.listener = listener;
        this.differ = new MyersDiffer(sequence.getLeftCount(), sequence.getRightCount(), threshold);
    }

    public final void computeDiff() throws SyncException {
        this.computeRange(new SliceSequence(this.sequence));
    }

    // Splits the range at the middle snake and recurses into the parts before and after it.
    private void computeRange(SliceSequence slice) throws SyncException {
        int leftCount = slice.getLeftCount();
        int rightCount = slice.getRightCount();
        if(leftCount >= 1 && rightCount >= 1) {
            int snakeResult;
            // With a non-positive result the whole slice goes to emitChanges, whose state check
            // requires both sides to have the same length.
            if((snakeResult = this.differ.diff(slice)) <= 0) {
                this.emitChanges(slice, 1, leftCount, 1, rightCount);
            } else {
                int snakeStartA = this.differ.path.start1;
                int snakeStartB = this.differ.path.start2;
                int snakeEndA = this.differ.path.end1;
                int snakeEndB = this.differ.path.end2;
                if(snakeResult == 1) {
                    // Result 1 is handled only when the lengths differ by one. The part before the
                    // snake is emitted with the longer side shortened by one, skipping its single
                    // extra element at the snake start, and then the snake follows.
                    if(rightCount == leftCount + 1) {
                        this.emitChanges(slice, 1, snakeStartA, 1, snakeStartB - 1);
                        this.emitChanges(slice, snakeStartA + 1, snakeEndA, snakeStartB + 1, snakeEndB);
                    } else if(leftCount == rightCount + 1) {
                        this.emitChanges(slice, 1, snakeStartA - 1, 1, snakeStartB);
                        this.emitChanges(slice, snakeStartA + 1, snakeEndA, snakeStartB + 1, snakeEndB);
                    } else {
                        Checks.checkState(false);
                    }
                } else {
                    int startA = slice.startA;
                    int startB = slice.startB;
                    int endA = slice.endA;
                    int endB = slice.endB;

                    try {
                        // Slice bounds are absolute, so the part before the snake is built from
                        // the saved start. It takes elements 1 to snakeStartA of A and 1 to
                        // snakeStartB of B, and the snake begins one after each.
                        slice.setRange(startA, startA + snakeStartA - 1, startB, startB + snakeStartB - 1);
                        this.computeRange(slice);
                        // The full range is restored before emitting, because emitChanges converts
                        // relative offsets using the slice's current start.
                        slice.setRange(startA, endA, startB, endB);
                        this.emitChanges(slice, snakeStartA + 1, snakeEndA, snakeStartB + 1, snakeEndB);
                        // The part after the snake begins just past its end; for example, startA
                        // 10 and snakeEndA 4 give a new start of 14.
                        slice.setRange(startA + snakeEndA - 1 + 1, endA, startB + snakeEndB - 1 + 1, endB);
                        this.computeRange(slice);
                    } finally {
                        // Restores the caller's range even if a recursion throws, because every
                        // level shares the same slice object.
                        slice.setRange(startA, endA, startB, endB);
                    }
                }

            }
        }
    }

    private void emitChanges(SliceSequence slice, int fromA, int toA, int fromB, int toB) throws SyncException {
        Checks.checkState(toA - fromA == toB - fromB);
        if(fromA <= toA && fromB <= toB) {
            for(int i = 0; i < toA - fromA; ++i) {
                Checks.checkState(slice.matches(fromA + i, fromB + i));
            }

            // Relative one-based offsets become absolute ones, and the listener then gets them
            // minus one. For example, startA 5 with fromA 1 and toA 3 reports 4 to 6.
            int firstA = slice.startA + fromA - 1;
            int lastA = slice.startA + toA - 1;
            int firstB = slice.startB + fromB - 1;
            int lastB = slice.startB + toB - 1;
            this.listener.setBounds(firstA - 1, lastA - 1, firstB - 1, lastB - 1);
        }
    }
}
