/*
 * Maps the merge status of tagged diff lines to highlight colors and line tags, in a forward or a
 * reversed orientation chosen by the two factory methods. The constructor fixes every color and
 * tag once. The left, right and standard lookups read a line's NodeState and return either
 * changeStyle for an absent side or the status color from styleFor, with null meaning no
 * highlight. getOperationsFor hands out one shared DiffLinePainter refilled per line, and the
 * chunk accessors read the A or B side of a DiffRegion by the same reversed flag.
 */
package nortania;

import java.util.List;

public final class DiffStylePolicy implements ChangeFilter, DiffChunkSource {
    /**
     * Forward orientation: leftStyle is ADDED, changeStyle is REMOVED, and chunk positions come
     * from the A side.
     */
    public static DiffStylePolicy createForward() {
        return new DiffStylePolicy(false);
    }

    public static DiffStylePolicy createReverse() {
        return new DiffStylePolicy(true);
    }

    ////////////////////////////////
    // private instance fields
    ////////////////////////////////
    private final boolean reversed;

    private final DiffColor defaultStyle;
    private final DiffColor leftStyle;
    private final DiffColor rightStyle;
    private final DiffColor changeStyle;
    private final DiffColor conflictStyle;
    private final DiffColor deletedStyle;
    private final DiffColor insertedStyle;

    private final TextStyle equalTag;
    private final TextStyle conflictTag;

    private final TextStyle leftTag;
    private final TextStyle rightTag;

    private DiffLinePainter sharedRenderer;

    private DiffStylePolicy(boolean reversed) {
        this.reversed = reversed;

        defaultStyle = Highlights.EQUAL;
        // Only leftStyle, rightStyle and changeStyle depend on the orientation; for example, a
        // reversed policy paints leftStyle as REMOVED and changeStyle as ADDED.
        leftStyle = reversed ? Highlights.REMOVED : Highlights.ADDED;
        rightStyle = reversed ? Highlights.REMOVED_EQUAL_BASE : Highlights.ADDED_EQUAL_BASE;
        changeStyle = reversed ? Highlights.ADDED : Highlights.REMOVED;
        conflictStyle = Highlights.CHANGED;
        deletedStyle = Highlights.CHANGED_EQUAL_BASE;
        insertedStyle = Highlights.CONFLICT;

        // Each tag pairs a short prefix with a color; rightTag takes changeStyle, not rightStyle.
        equalTag = new TextStyle("l=", defaultStyle);
        conflictTag = new TextStyle("l~", conflictStyle);
        leftTag = new TextStyle("l+", leftStyle);
        rightTag = new TextStyle("l-", changeStyle);
    }

    /**
     * Absence is tested before modification, so a side that is both absent and modified gets
     * changeStyle; a line with no state, or an unchanged side, gets null.
     */
    public final DiffColor getLeftTarget(TextLine listItem, boolean fullPackage) {
        TaggedItem protoNode = (TaggedItem) listItem;
        NodeState filter = protoNode.filter;
        if (filter == null) {
            return null;
        }
        if (filter.leftAbsent) {
            return changeStyle;
        }
        if (filter.leftModified) {
            return styleFor(filter);
        }
        return null;
    }

    public final DiffColor getRightTarget(TextLine listItem, boolean fullPackage) {
        TaggedItem protoNode = (TaggedItem) listItem;
        NodeState filter = protoNode.filter;
        if (filter == null) {
            return null;
        }
        if (filter.rightAbsent) {
            return changeStyle;
        }
        if (filter.rightModified) {
            return styleFor(filter);
        }
        return null;
    }

    public final DiffColor getStandardTarget(TextLine item) {
        TaggedItem protoNode = (TaggedItem) item;
        NodeState filter = protoNode.filter;
        if (filter == null) {
            return null;
        }
        // A CHANGED line that has children gets no whole-line color here, while getOperationsFor
        // returns a painter for any line that has children.
        if (filter.status == MergeStatus.CHANGED
                && protoNode.children != null && !protoNode.children.isEmpty()) {

            return null;
        }
        return styleFor(filter);
    }

    public final Painter getOperationsFor(TextLine listItem) {
        TaggedItem node = (TaggedItem) listItem;
        List<Object> items = node.children;
        if (items == null) {
            return null;
        }
        // The painter is created lazily and reused; update refills it for this node, so the
        // returned painter describes this line only until the next call.
        if (sharedRenderer == null) {
            sharedRenderer = new DiffLinePainter(this);
        }
        sharedRenderer.update(node, node.children);
        return sharedRenderer;
    }

    public final boolean matches(BlockNode blockNode) {
        // True only for items whose target is CompareResult.equal.
        PathItem item = (PathItem) blockNode.getSelf();
        if (item.target == CompareResult.equal) {
            return true;
        }
        return false;
    }

    public final TextStyle getEqualTag() {
        return equalTag;
    }

    public final TextStyle getConflictTag() {
        return conflictTag;
    }

    public final TextStyle getLeftTag() {
        return leftTag;
    }

    public final TextStyle getRightTag() {
        return rightTag;
    }

    public final int getStart(DiffRegion chunk) {
        // The reversed policy reads the B side of each chunk, and the forward policy reads the A
        // side; getEnd and getSpan follow the same rule.
        if (reversed) {
            return chunk.startB;
        }
        return chunk.startA;
    }

    public final int getEnd(DiffRegion chunk) {
        if (reversed) {
            return chunk.endB;
        }
        return chunk.endA;
    }

    public final int getSpan(DiffRegion chunk) {
        if (reversed) {
            return chunk.lengthB();
        }
        return chunk.lengthA();
    }

    /**
     * Each of the five change statuses has its own color; any status other than these and EQUAL or
     * EQUAL_CONFLICT fails the state check instead of falling back to defaultStyle.
     */
    private DiffColor styleFor(NodeState nodeState) {
        if (nodeState.status == MergeStatus.ADDED) {
            return leftStyle;
        }
        if (nodeState.status == MergeStatus.ADDED_EQUAL_BASE) {
            return rightStyle;
        }
        if (nodeState.status == MergeStatus.CHANGED) {
            return conflictStyle;
        }
        if (nodeState.status == MergeStatus.CHANGED_EQUAL_BASE) {
            return deletedStyle;
        }
        if (nodeState.status == MergeStatus.CONFLICT) {
            return insertedStyle;
        }
        Checks.checkState(nodeState.status == MergeStatus.EQUAL
                || nodeState.status == MergeStatus.EQUAL_CONFLICT);
        return defaultStyle;
    }
}
