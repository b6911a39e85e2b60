/*
 * Labels every line node of the left, right and merged sequences of a three-way merge with a
 * NodeState. The state holds a merge status, change summaries and boundary flags. applyChanges
 * first resets all nodes. It then goes through the change groups, marking each left or right
 * ChangeRange both on its own side and on the merged side. A last pass turns merged lines covered
 * by differing left and right changes into CONFLICT. In each ChangeRange, start1..end1 index the
 * side sequence and start2..end2 the merged one; a start greater than its end is an empty range,
 * meaning an insertion point.
 */
package nortania;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The state for a merge resulting from a three-way comparison, including all the
 * intermediate states.
 */

public final class MergeState {
    /**
     * Each element is cast to TaggedItem, and applyChanges overwrites its filter and children in
     * place; the lists are stored as given, so the caller sees the marks.
     */
    private final List leftNodes;

    private final List rightNodes;

    private final List mergedNodes;

    // decides whether line ranges of the two sides match
    private final LineRangeMatcher spanComparator;

    public MergeState(List leftNodes, List rightNodes, List mergedNodes, LineRangeMatcher spanComparator) {
        this.leftNodes = leftNodes;
        this.rightNodes = rightNodes;
        this.mergedNodes = mergedNodes;
        this.spanComparator = spanComparator;
    }

    /**
     * Order matters: initStates must run first because setState merges new marks into the existing
     * filter, and resolveConflicts must run last because it copies the finished marks.
     */
    public final void applyChanges(List changes, Map leftChildren, Map rightChildren, ExclusionFilter leftFilter, ExclusionFilter rightFilter) {
        initStates(leftNodes, leftChildren, null);
        initStates(rightNodes, rightChildren, null);
        // A merged node gets a child list only when exactly one of the two maps has an entry for
        // it; see initStates.
        initStates(mergedNodes, leftChildren, rightChildren);
        // apply marks from comparisons
        for (Iterator it = changes.iterator(); it.hasNext();) {
            ChangeGroup group = (ChangeGroup) it.next();
            // For groups with items on both sides, the whole span is marked EQUAL_CONFLICT first.
            // Later marks with a non-null status replace that status on the lines they cover,
            // while null-status boundary marks keep it.
            if (group.hasLeftItems() && group.hasRightItems()) {
                markRange(leftNodes, group.leftStart, group.leftEnd, null, null, false, false, MergeStatus.EQUAL_CONFLICT);
                markRange(rightNodes, group.rightStart, group.rightEnd, null, null, false, false, MergeStatus.EQUAL_CONFLICT);
            }
            for (Iterator it2 = group.getLeftItems().iterator(); it2.hasNext();) {
                ChangeRange next = (ChangeRange) it2.next();
                // The filter's verdict is passed on as equalBase, which picks the *_EQUAL_BASE
                // variants of both the change kind and the line status.
                applyLeft(next, leftFilter.isAccepted(next));
            }
            for (Iterator it2 = group.getRightItems().iterator(); it2.hasNext();) {
                ChangeRange next = (ChangeRange) it2.next();
                applyRight(next, rightFilter.isAccepted(next));
            }
        }
        resolveConflicts(changes, mergedNodes, spanComparator);
    }

    /**
     * Marks a change of the left side in the left and the merged nodes.
     */
    private void applyLeft(ChangeRange range, boolean equalBase) {
        // The same DiffSides goes into the left slot on both lists. applyRight fills the right
        // slot, so a merged line touched by both sides ends up with both summaries, because
        // setState keeps an old summary when the new one is null.
        DiffSides span = createSpan(range, leftNodes, mergedNodes, equalBase);
        markSegment(leftNodes, range.start1, range.end1, range.start2, range.end2, span, null, equalBase);
        markSegmentReverse(mergedNodes, range.start1, range.end1, range.start2, range.end2, span, null, equalBase);
    }

    /**
     * Marks a change of the right side in the right and the merged nodes.
     */
    private void applyRight(ChangeRange range, boolean equalBase) {
        DiffSides span = createSpan(range, rightNodes, mergedNodes, equalBase);
        markSegment(rightNodes, range.start1, range.end1, range.start2, range.end2, null, span, equalBase);
        markSegmentReverse(mergedNodes, range.start1, range.end1, range.start2, range.end2, null, span, equalBase);
    }

    /**
     * Resets each node to EQUAL with no summaries and all flags false. For the side lists,
     * otherChildren is null, so a node simply gets its map entry. For merged nodes: only the left
     * entry gives left, only the right entry gives right, and both or neither give null.
     */
    private static void initStates(List nodes, Map children, Map otherChildren) {
        for (int i = 0; i < nodes.size(); i++) {
            TaggedItem item = (TaggedItem) nodes.get(i);
            item.filter = new NodeState(null, null, MergeStatus.EQUAL, false, false, false, false);
            List mergedChildren = children != null ? (List) children.get(item) : null;
            List otherMergedChildren = otherChildren != null ? (List) otherChildren.get(item) : null;
            item.children = (mergedChildren != null && otherMergedChildren == null) ? mergedChildren : (mergedChildren == null && otherChildren != null) ? otherMergedChildren : null;
        }
    }

    private static void markRange(List nodes, int start, int end, DiffSides left, DiffSides right, boolean firstAncestor, boolean lastAncestor, MergeStatus status) {
        Checks.checkState(status != MergeStatus.CONFLICT);
        for (int i = start; i <= end; i++) {
            setState(nodes, i, left, right, firstAncestor, lastAncestor, status, i == start, i == end);
        }
    }

    private static DiffSides createSpan(ChangeRange range, List nodes, List otherNodes, boolean equalBase) {
        // An index outside the list gives null. For an empty side range, start1 is the line after
        // the insertion point and end1 the line before, so an insertion at the top has end1 = -1
        // and yields null.
        TaggedItem priorInSide = range.start1 < nodes.size() ? (TaggedItem) nodes.get(range.start1)
                : null;
        TaggedItem nextInSide = range.end1 >= 0 ? (TaggedItem) nodes.get(range.end1) : null;
        TaggedItem priorInOtherSide = range.start2 < otherNodes.size() ? (TaggedItem) otherNodes
                .get(range.start2)
                : null;
        TaggedItem nextInOtherSide = range.end2 >= 0 ? (TaggedItem) otherNodes
                .get(range.end2)
                : null;
        final ChangeKind kind;
        // Empty side range gives an ADDED kind and empty merged range a REMOVED kind; both being
        // empty is rejected by the check.
        if (range.start1 > range.end1) {
            Checks.checkState(range.start2 <= range.end2);
            kind = equalBase ? ChangeKind.ADDED_EQUAL_BASE : ChangeKind.ADDED;
        } else if (range.start2 > range.end2) {
            kind = equalBase ? ChangeKind.REMOVED_EQUAL_BASE : ChangeKind.REMOVED;
        } else {
            kind = equalBase ? ChangeKind.CHANGED_EQUAL_BASE : ChangeKind.CHANGED;
        }
        return new DiffSides(priorInSide, nextInSide, priorInOtherSide, nextInOtherSide, kind);
    }

    /**
     * Applies a change hunk to a side being merged, marking its lines as one-sided or as
     * changed.
     */
    private static void markSegment(List nodes, int start, int end, int referenceStart, int referenceEnd, DiffSides leftSummary,
            DiffSides rightSummary, boolean equalBase) {
        if (start > end) {
            // for insertions, mark the lines around the insertion point
            Checks.checkState(referenceStart <= referenceEnd);
            markRange(nodes, end, end, leftSummary, rightSummary, false, true, null);
            markRange(nodes, start, start, leftSummary, rightSummary, true, false, null);
        } else if (referenceStart > referenceEnd) {
            // Merged range empty means these side lines exist on this side only, so they get
            // ADDED; otherwise both ranges have lines and they get CHANGED.
            markRange(nodes, start, end, leftSummary, rightSummary, false, false, insertionStatus(equalBase));
        } else {
            markRange(nodes, start, end, leftSummary, rightSummary, false, false, deletionStatus(equalBase));
        }
    }

    /**
     * Applies a change hunk to the merged side, marking its lines as one-sided or as
     * changed.
     */
    private static void markSegmentReverse(List nodes, int start, int end, int referenceStart, int referenceEnd,
            DiffSides leftSummary, DiffSides rightSummary, boolean equalBase) {
        // Mirror of markSegment with the two ranges swapped: the merged lines
        // referenceStart..referenceEnd are marked, and an empty merged range flags only the merged
        // lines around its insertion point.
        if (referenceStart > referenceEnd) {
            // for insertions, mark the lines around the insertion point
            Checks.checkState(start <= end);
            markRange(nodes, referenceEnd, referenceEnd, leftSummary, rightSummary, false, true,
                    null);
            markRange(nodes, referenceStart, referenceStart, leftSummary, rightSummary, true, false,
                    null);
        } else if (start > end) {
            markRange(nodes, referenceStart, referenceEnd, leftSummary, rightSummary, false, false,
                    insertionStatus(equalBase));
        } else {
            markRange(nodes, referenceStart, referenceEnd, leftSummary, rightSummary, false, false,
                    deletionStatus(equalBase));
        }
    }

    /**
     * Marks merged lines that both sides changed in different ways as conflicts.
     */
    private static void resolveConflicts(List changes, List mergedNodes, LineRangeMatcher spanComparator) {
        // remember the left change per merged line, then flag lines that a differing right change covers, too
        boolean[] conflicts = new boolean[mergedNodes.size()];
        ChangeRange[] firstChanges = new ChangeRange[mergedNodes.size()];
        for (Iterator it2 = changes.iterator(); it2.hasNext();) {
            ChangeGroup group = (ChangeGroup) it2.next();
            for (Iterator sel = group.getLeftItems().iterator(); sel.hasNext();) {
                ChangeRange next = (ChangeRange) sel.next();
                for (int i = next.start2; i <= next.end2; i++) {
                    firstChanges[i] = next;
                }
            }
            for (Iterator sel = group.getRightItems().iterator(); sel.hasNext();) {
                ChangeRange next = (ChangeRange) sel.next();
                for (int i = next.start2; i <= next.end2; i++) {
                    conflicts[i] = firstChanges[i] != null && !rangesEqual(firstChanges[i], next, spanComparator);
                }
            }
        }
        for (int i = 0; i < conflicts.length; i++) {
            if (conflicts[i]) {
                // Every merged node has a filter from initStates, so the not-null check holds.
                // Conflict lines lose their child list and keep their summaries and flags; only
                // the status changes.
                TaggedItem item = (TaggedItem) mergedNodes.get(i);
                NodeState old = item.filter;
                Checks.checkNotNull(old);
                item.children = null;
                item.filter = new NodeState(old.left, old.right,
                        MergeStatus.CONFLICT, old.leftAbsent, old.rightAbsent, old.leftModified, old.rightModified);
            }
        }
    }

    /**
     * Index size or -1 is accepted only as an insertion boundary, with firstAncestor or
     * lastAncestor respectively and null status, and is then ignored. The flags are stored in the
     * NodeState slots named leftAbsent, rightAbsent, leftModified and rightModified, in that
     * order. They are ORed with any existing flags, and null status or summaries keep the old
     * values.
     */
    private static void setState(List nodes, int index, DiffSides left, DiffSides right, boolean firstAncestor, boolean lastAncestor, MergeStatus status,
            boolean firstLine, boolean lastLine) {
        if (index >= nodes.size()) {
            Checks.checkState(firstAncestor && !lastAncestor && status == null);
            return;
        } else if (index < 0) {
            Checks.checkState(lastAncestor && !firstAncestor && status == null);
            return;
        }
        TaggedItem item = (TaggedItem) nodes.get(index);
        NodeState old = item.filter;
        if (old != null) {
            // merge with the existing marks
            firstAncestor |= old.leftAbsent;
            lastAncestor |= old.rightAbsent;
            firstLine |= old.leftModified;
            lastLine |= old.rightModified;
            if (status == null) {
                status = old.status;
            }
            if (left == null) {
                left = old.left;
            }
            if (right == null) {
                right = old.right;
            }
        }
        // Only reached as null when there was no earlier state, since otherwise the old status was
        // taken over.
        if (status == null) {
            status = MergeStatus.EQUAL;
        }
        item.filter = new NodeState(left, right, status, firstAncestor, lastAncestor, firstLine, lastLine);
    }

    /**
     * @return <code>true</code> if the matcher considers the side ranges of both changes equal
     */
    private static boolean rangesEqual(ChangeRange first, ChangeRange second, LineRangeMatcher spanComparator) {
        // Only the side ranges (start1..end1) of the two changes are compared; their merged ranges
        // play no part.
        return spanComparator.rangesEqual(first.start1, first.end1, second.start1, second.end1);
    }

    // status of lines that exist on one side only
    private static MergeStatus insertionStatus(boolean equalBase) {
        return equalBase ? MergeStatus.ADDED_EQUAL_BASE : MergeStatus.ADDED;
    }

    // status of lines that were changed on both sides of a hunk
    private static MergeStatus deletionStatus(boolean equalBase) {
        return equalBase ? MergeStatus.CHANGED_EQUAL_BASE : MergeStatus.CHANGED;
    }
}
