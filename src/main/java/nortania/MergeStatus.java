/*
 * Fixed set of seven merge states compared by identity, each printing as its hyphenated label; the
 * private constructor means no other instances exist, so equal-base and conflict variants stay
 * distinct values rather than flags on a shared state.
 */
package nortania;

public final class MergeStatus
{
    public static final MergeStatus EQUAL = new MergeStatus("equal");
    public static final MergeStatus EQUAL_CONFLICT = new MergeStatus("equal-conflict");
    public static final MergeStatus ADDED = new MergeStatus("added");
    public static final MergeStatus ADDED_EQUAL_BASE = new MergeStatus("added-equal-base");
    public static final MergeStatus CHANGED = new MergeStatus("changed");
    public static final MergeStatus CHANGED_EQUAL_BASE = new MergeStatus("changed-equal-base");
    public static final MergeStatus CONFLICT = new MergeStatus("conflict");
    
    private final String label;
    
    private MergeStatus(String label)
    {
        this.label = label;
    }
    
    public final String toString()
    {
        return label;
    }
    
}
