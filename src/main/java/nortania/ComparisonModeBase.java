package nortania;

/**
 * Diff styles of one side of a two-file comparison: the style of each block kind, the factory for
 * block nodes carrying them, and tests on a node's kind.
 */
public abstract class ComparisonModeBase {

    /** Style of unchanged blocks. */
    public abstract TextStyle getBaseState();

    /** Style of changed blocks whose lines are similar. */
    public abstract TextStyle getSourceState();

    /** Style of changed blocks whose lines differ. */
    public abstract TextStyle getTargetState();

    /** Style of blocks present only on this side. */
    public abstract TextStyle getConflictState();

    /** Style of blocks present only on the other side (empty here). */
    public abstract TextStyle getEqualState();

    public abstract DiffDocument createEditor(SyncSession session);

    public final LinkedNode newBaseItem(ItemSequence sink) {
        return new LinkedNode(sink, getBaseState());
    }

    public final LinkedNode newSourceItem(ItemSequence sink) {
        return new LinkedNode(sink, getSourceState());
    }

    public final LinkedNode newTargetItem(ItemSequence sink) {
        return new LinkedNode(sink, getTargetState());
    }

    public final LinkedNode newConflictItem(ItemSequence sink) {
        return new LinkedNode(sink, getConflictState());
    }

    public final LinkedNode newEqualItem(ItemSequence sink) {
        return new LinkedNode(sink, getEqualState());
    }

    /** True for an unchanged block. */
    public final boolean matches(BlockNode node) {
        return ((LinkedNode)node).descriptor == getBaseState();
    }

    /** True for a block present only on this side. */
    public final boolean isConflictState(LinkedNode node) {
        return node.descriptor == getConflictState();
    }

    /** The colors the block is shown with. */
    public final DiffColor getItemTarget(LinkedNode node) {
        return node.descriptor.colors;
    }
}
