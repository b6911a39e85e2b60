/*
 * Decides whether two texts are similar by diffing them and adding up the spans counted on each
 * side.
 */
package nortania;

public final class SimilarityTest implements Resolver, DiffMatchListener {
    private final TextSequenceComparator matcher;
    private int leftCount;
    private int rightCount;
    
    public final void setBounds(final int n, final int n2, final int n3, final int n4) {
        // Bounds are inclusive, so 3..7 adds 5.
        this.leftCount += n2 - n + 1;
        this.rightCount += n4 - n3 + 1;
    }
    
    public final boolean matches(final String text1, final String text2, final Listener options) throws SyncException {
        this.matcher.setSource(text1, text2, options);
        this.leftCount = 0;
        this.rightCount = 0;
        new DiffEngine(this.matcher, this, Integer.MAX_VALUE).computeDiff();
        final double n;
        // Each ratio is the share of that text counted through setBounds, and the sum must reach
        // 1.6. For example, 8 of 10 on both sides gives exactly 1.6 and passes.
        return (n = this.leftCount / (double)text1.length() + this.rightCount / (double)text2.length()) >= 1.6;
    }
    
    public SimilarityTest() {
        super();
        this.matcher = new TextSequenceComparator();
    }
}
