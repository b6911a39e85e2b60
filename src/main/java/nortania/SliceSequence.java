/*
 * Presents a window of another DiffSource as a DiffSource of its own, with inclusive start and end
 * bounds on each side; counts and match queries are translated into the base's numbering.
 */
package nortania;

public final class SliceSequence implements DiffSource
{
    private final DiffSource base;
    public int startA, endA, startB, endB;
    
    public SliceSequence(DiffSource base)
    {
        this.base = base;
        this.setRange(1, base.getLeftCount(), 1, base.getRightCount());
    }
    
    /**
     * Bounds are inclusive and a start equal to end + 1 gives an empty side; the constructor spans
     * 1 to each base count.
     */
    public final void setRange(int s1, int e1, int s2, int e2)
    {
        Checks.checkState(0 <= s1 && s1 <= e1 + 1);
        Checks.checkState(e1 <= base.getLeftCount());
        Checks.checkState(0 <= s2 && s2 <= e2 + 1);
        Checks.checkState(e2 <= base.getRightCount());
        
        this.startA = s1;
        this.endA = e1;
        this.startB = s2;
        this.endB = e2;
    }
    
    public final int getLeftCount()
    {
        return endA - startA + 1;
    }

    public final int getRightCount()
    {
        return endB - startB + 1;
    }

    public final boolean matches(int first, int second) throws SyncException
    {
        Checks.checkState(1 <= first && first <= endA - startA + 1);
        Checks.checkState(1 <= second && second <= endB - startB + 1);
        
        // Local index 1 maps to base index start - 1, so with the default start of 1 it reaches
        // base index 0, and with startA 3 local index 2 becomes m = 3.
        int m = startA + first - 2;
        int n = startB + second - 2;
        return base.matches(m, n);
    }
    
}
