/*
 * Prepares two line-value arrays for comparison by giving every expanded line a fresh value above
 * all existing ones. The constructor takes the largest value on either side and numbers the
 * expanded left lines, then the right ones, upward from one past it. The next free value becomes
 * the pivot that getLength returns. matches also rejects expanded lines, so they never pair.
 */
package nortania;

/**
 * Compares two sequences of line values. Lines of expanded nodes get unique values, so they
 * never match.
 */

public final class SequenceDiff extends Comparison {
    private final int pivot;
    private final int[] leftIndices;
    private final int[] rightIndices;
    private final TaggedItem[] leftNodes;
    private final TaggedItem[] rightNodes;

    public SequenceDiff(int[] left, int[] right, TaggedItem[] leftNodes, TaggedItem[] rightNodes, Listener listener) {
        super(listener);
        // Renumbering works on copies, so the caller's arrays stay unchanged.
        int[] leftCopy = copyArray(left);
        int[] rightCopy = copyArray(right);
        int maximum = maxValue(leftCopy);
        maximum = Math.max(maximum, maxValue(rightCopy));
        maximum = maximum + 1;
        maximum = assignIndices(leftCopy, leftNodes, maximum);
        maximum = assignIndices(rightCopy, rightNodes, maximum);
        this.pivot = maximum;
        this.leftIndices = leftCopy;
        this.rightIndices = rightCopy;
        this.leftNodes = leftNodes;
        this.rightNodes = rightNodes;
    }

    public final int getLength() {
        // One past the highest value in use, not a line count; the line counts come from
        // getLeftCount and getRightCount.
        return pivot;
    }

    public final int[] getValues() {
        return leftIndices;
    }

    public final int[] getOtherValues() {
        return rightIndices;
    }

    /**
     * @return number of left line indices
     */
    public final int getLeftCount() {
        return leftIndices.length;
    }

    /**
     * @return number of right line indices
     */
    public final int getRightCount() {
        return rightIndices.length;
    }

    public final boolean matches(int leftIndex, int rightIndex) throws ComparisonException {
        // Runs before any array is read; a failure there surfaces as the declared
        // ComparisonException.
        ensureLoaded();
        return leftIndices[leftIndex] == rightIndices[rightIndex] && !leftNodes[leftIndex].expanded
                && !rightNodes[rightIndex].expanded;
    }

    private static int[] copyArray(int[] sequence) {
        int[] out = new int[sequence.length];
        System.arraycopy(sequence, 0, out, 0, sequence.length);
        return out;
    }

    private static int assignIndices(int[] sequence, TaggedItem[] nodes, int maximum) {
        // Every value needs a node at the same position, so both arrays must have equal length.
        Checks.checkState(sequence.length == nodes.length);
        int out = maximum;
        for (int i = 0; i < sequence.length; i++) {
            if (nodes[i].expanded) {
                sequence[i] = out++;
            }
        }
        return out;
    }

    private static int maxValue(int[] sequence) {
        // Starts at 0, so an empty or all-negative array gives 0 and fresh values start at 1 at
        // the lowest.
        int out = 0;
        for (int i = 0; i < sequence.length; i++) {
            out = Math.max(out, sequence[i]);
        }
        return out;
    }

}
