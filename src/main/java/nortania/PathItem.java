/*
 * Block node that also carries a non-null CompareResult; toString gives an identity tag from
 * DebugDump.
 */
package nortania;

public class PathItem extends BlockNode
{
    public final CompareResult target;

    public PathItem(ItemSequence sequence, CompareResult result)
    {
        super(sequence);
        Checks.checkNotNull(result);
        target = result;
    }

    public final String toString()
    {
        return DebugDump.identityTag(this);
    }
}
