package nortania;

/**
 * Part of a greedy diff that tracks the furthest reaching x per diagonal.
 */
public final class DiffPathFinder extends LineMapper {
    public DiffPathFinder(int size1, int size2) {
        super(new OffsetArray(size1 + size2));
    }   

    /**
     * Returns the furthest reaching x on diagonal k before following the matches.
     */
    public final int findEnd(OffsetArray v, int k, int max) {
        final int step = 1;
        // On the edge k == -max, only a step down from k+1 is possible. Otherwise take k+1 when it
        // reaches further, and step right from k-1 when it doesn't.
        return k == -max ||
                (k != max && v.get(k - step) < v.get(k + step))
                ? v.get(k + step)
                : v.get(k - step) + step;
    }

    /**
     * Follows the diagonal while the items match and returns the resulting x.
     */
    public final int processChunk(DiffSource diffs, int x, int y) throws SyncException {
        // matches takes 1-based positions, so x+1 and y+1 name the items that follow x and y.
        while (x < diffs.getLeftCount() && y < diffs.getRightCount()
                && diffs.matches(x + 1, y + 1)) {
            ++x;
            ++y;
        }
        return x;
    }

    public final void apply(DiffSource diffs, OffsetArray v) {        
        // Seeds diagonal 1 with x 0, so findEnd on diagonal 0 with max 0 starts at x 0.
        v.set(1, 0);
    }

    public final int getDiagonal(int index) {
        return this.mapIndex(index) + this.mapOffset(index);
    }
}
