package nortania;

import java.util.List;

/**
 * Diff styles of one side of a two-file comparison: the style of each block kind, the factory for
 * block nodes carrying them, and tests on a node's kind.
 */
public abstract class SideDiffStylesBase implements ChangeFilter, DiffChunkSource {

    /** Made on first use and reused for every line, like DiffStylePolicy's painter. */
    private DiffLinePainter sharedRenderer;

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
        // The node keeps the style instance returned at creation. The kind tests below compare
        // against it by identity.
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
        // Identity comparison: getBaseState must return the same TextStyle instance on every call,
        // or no block counts as unchanged. The node must be a LinkedNode.
        return ((LinkedNode)node).descriptor == getBaseState();
    }

    /** True for a block present only on this side. */
    public final boolean isConflictState(LinkedNode node) {
        // As with matches, getConflictState must return the same instance each time.
        return node.descriptor == getConflictState();
    }

    /** The colors the block is shown with. */
    public final DiffColor getItemTarget(LinkedNode node) {
        return node.descriptor.colors;
    }

    /** A line is shown in the colors of the block it belongs to. */
    public final DiffColor getStandardTarget(TextLine item) {
        return getItemTarget((LinkedNode) item.context);
    }

    /** The first line of a changed block gets a top border. */
    public final DiffColor getLeftTarget(TextLine item, boolean isFirstInGroup) {
        // There is no border for unchanged blocks, and none for lines inside a block.
        return isFirstInGroup && !matches(item.context) ? getStandardTarget(item) : null;
    }

    /** The last line of a changed block gets a bottom border. */
    public final DiffColor getRightTarget(TextLine item, boolean isLastInGroup) {
        return isLastInGroup && !matches(item.context) ? getStandardTarget(item) : null;
    }

    /** Paints the inner-line differences found for the line (see DiffTask), if there are any. */
    public final Painter getOperationsFor(TextLine item) {
        // The line must be an ItemList. Null regions means no inner-line differences are present,
        // so no painter is returned.
        List regions = ((ItemList) item).items;
        if (regions == null) {
            return null;
        }
        // Created on first use and reused, so the painter from one call is reconfigured by the
        // next. Use it before asking for another line's painter.
        if (sharedRenderer == null) {
            sharedRenderer = new DiffLinePainter(this);
        }
        sharedRenderer.update(item, regions);
        return sharedRenderer;
    }

    public final TextStyle getEqualTag() {
        return getBaseState();
    }

    public final TextStyle getConflictTag() {
        return getTargetState();
    }

    public final TextStyle getLeftTag() {
        return getConflictState();
    }

    public final TextStyle getRightTag() {
        return getEqualState();
    }
}
