package nortania;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Shows three-way diff results in the merge view: the left-to-base and right-to-base change ranges
 * are joined into merge blocks (a LeftRightPair in the base document with a ContentView on each
 * side), and every line of a changed block gets the block's state for coloring and connectors.
 * Like SequenceDiffer, results without inner-line maps are applied after a delay, results with
 * maps at once.
 */
public final class ComparePresenter extends DelayedAction {
    private final ViewState window;
    private final Runnable revealSelectionTask;
    private final MergeWindowSettings settings;

    private List leftChanges;
    private List rightChanges;
    private List leftConflicts;
    private List rightConflicts;
    private Map leftMap;
    private Map rightMap;
    private long leftStamp;
    private long rightStamp;
    private long baseStamp;

    public ComparePresenter(ViewState window, MergeWindowSettings settings, Runnable revealSelectionTask) {
        // trigger waits this delay of 500 before fire, while flush applies results at once.
        super(500, true);
        Checks.checkNotNull(window);
        this.window = window;
        this.revealSelectionTask = revealSelectionTask;
        this.settings = settings;
    }

    /**
     * The change lists hold ChangeRanges of left (or right) lines against base lines, in base
     * order. The conflict report lists are not shown. The stamps are the document versions the
     * results were computed from.
     */
    public final void showResults(List leftChanges, List rightChanges, List leftConflicts, List rightConflicts,
                                  Map leftMap, Map rightMap, long leftStamp, long rightStamp, long baseStamp) {
        this.leftChanges = leftChanges;
        this.rightChanges = rightChanges;
        this.leftConflicts = leftConflicts;
        this.rightConflicts = rightConflicts;
        this.leftMap = leftMap;
        this.rightMap = rightMap;
        this.leftStamp = leftStamp;
        this.rightStamp = rightStamp;
        this.baseStamp = baseStamp;
        // Only leftMap is checked, so a null left map takes the delayed path even when rightMap is
        // set.
        if (leftMap == null) {
            trigger();
        } else {
            flush();
        }
    }

    public final void fire() {
        // Results computed from older text are dropped; the edit has already queued a new compare.
        if (window.leftDocument.getVersion() != leftStamp || window.rightDocument.getVersion() != rightStamp
            || window.baseDocument.getVersion() != baseStamp) {
            return;
        }
        // Blocks are applied before the selection is revealed, so the reveal sees the new blocks.
        applyBlocks();
        if (revealSelectionTask != null) {
            revealSelectionTask.run();
        }
    }

    private void applyBlocks() {
        List leftLines = window.leftDocument.content.getItems();
        List rightLines = window.rightDocument.content.getItems();
        List baseLines = window.baseDocument.content.getItems();
        // All three item lists are cleared before the blocks are rebuilt; every new block view is
        // given one of these lists.
        window.leftItems.clear();
        window.rightItems.clear();
        window.baseItems.clear();

        // A missing change list counts as no changes; with neither list, one unchanged block
        // covers each whole document.
        List left = leftChanges != null ? leftChanges : Collections.EMPTY_LIST;
        List right = rightChanges != null ? rightChanges : Collections.EMPTY_LIST;
        int i = 0;
        int j = 0;
        // Side line index minus base line index in the unchanged stretch before the next block.
        int leftOffset = 0;
        int rightOffset = 0;
        // The first base line not yet covered by a block.
        int baseDone = 0;
        // Each pass emits the unchanged stretch before the next changed block, then the block
        // itself.
        while (i < left.size() || j < right.size()) {
            ChangeRange first = pickFirst(left, i, right, j);
            // The block covers base lines [lo, hi); changes of the other side touching it join it,
            // as do changes of either side starting inside it.
            int lo = first.start2;
            int hi = first.end2 + 1;
            int li = i;
            int rj = j;
            // The identity check tells which list the first change came from; pickFirst gives ties
            // to the left list.
            if (i < left.size() && first == left.get(i)) {
                i++;
            } else {
                j++;
            }
            // Joining repeats until neither side adds a change, because each join can widen the
            // block and pull in more.
            boolean grown = true;
            while (grown) {
                grown = false;
                // A left change may join by merely touching only once a right change is in the
                // block, and the same holds the other way round.
                if (i < left.size() && joins((ChangeRange) left.get(i), lo, hi, j > rj)) {
                    lo = Math.min(lo, ((ChangeRange) left.get(i)).start2);
                    hi = Math.max(hi, ((ChangeRange) left.get(i)).end2 + 1);
                    i++;
                    grown = true;
                }
                if (j < right.size() && joins((ChangeRange) right.get(j), lo, hi, i > li)) {
                    lo = Math.min(lo, ((ChangeRange) right.get(j)).start2);
                    hi = Math.max(hi, ((ChangeRange) right.get(j)).end2 + 1);
                    j++;
                    grown = true;
                }
            }
            // The unchanged stretch between the previous block and this one uses the offsets left
            // by the previous block.
            addBlock(baseDone + leftOffset, lo + leftOffset, baseDone + rightOffset, lo + rightOffset, baseDone, lo,
                     leftLines, rightLines, baseLines, false, false);
            int newLeftOffset = i > li ? ((ChangeRange) left.get(i - 1)).end1 - ((ChangeRange) left.get(i - 1)).end2 : leftOffset;
            int newRightOffset = j > rj ? ((ChangeRange) right.get(j - 1)).end1 - ((ChangeRange) right.get(j - 1)).end2 : rightOffset;
            // The changed block starts at the old offset and ends at the new one, so its side
            // length can differ from its base length; the example gives left [3,6) against base
            // [3,5).
            addBlock(lo + leftOffset, hi + newLeftOffset, lo + rightOffset, hi + newRightOffset, lo, hi,
                     leftLines, rightLines, baseLines, i > li, j > rj);
            leftOffset = newLeftOffset;
            rightOffset = newRightOffset;
            // The next unchanged stretch starts right after this block.
            baseDone = hi;
        }
        // The unchanged rest runs to the end of each document.
        addBlock(baseDone + leftOffset, leftLines.size(), baseDone + rightOffset, rightLines.size(), baseDone,
                 baseLines.size(), leftLines, rightLines, baseLines, false, false);
    }

    /**
     * The block starts with the earlier change in base order; a null pick cannot happen while one
     * list has changes left.
     */
    private static ChangeRange pickFirst(List left, int i, List right, int j) {
        if (j >= right.size()) {
            return (ChangeRange) left.get(i);
        }
        if (i >= left.size()) {
            return (ChangeRange) right.get(j);
        }
        ChangeRange l = (ChangeRange) left.get(i);
        ChangeRange r = (ChangeRange) right.get(j);
        // Ties go to the left change.
        return r.start2 < l.start2 ? r : l;
    }

    /**
     * Once the block holds a change of the other side, a change joins when it touches the block;
     * otherwise only when it starts inside it, since changes of one side never overlap each other.
     */
    private static boolean joins(ChangeRange change, int lo, int hi, boolean touching) {
        if (touching) {
            // Touching includes adjacency: with the block at base [3,5), a change starting at base
            // 5 or ending at base 2 joins.
            return change.start2 <= hi && lo <= change.end2 + 1;
        }
        // With no change of the other side in the block, a change starting at the block's end (5
        // for [3,5)) starts a new block.
        return change.start2 < hi;
    }

    private void addBlock(int leftStart, int leftEnd, int rightStart, int rightEnd, int baseStart, int baseEnd,
                          List leftLines, List rightLines, List baseLines, boolean leftChanged, boolean rightChanged) {
        // A block empty on all three sides adds nothing; this happens when a change starts exactly
        // where the previous block ended.
        if (leftStart >= leftEnd && rightStart >= rightEnd && baseStart >= baseEnd) {
            return;
        }
        // Two sides that changed to the same lines do not conflict; the block then counts as
        // changed.
        boolean same = leftChanged && rightChanged && sameText(leftLines, leftStart, leftEnd, rightLines, rightStart, rightEnd);
        CompareResult pairResult = !leftChanged && !rightChanged ? CompareResult.equal
                                   : leftChanged && rightChanged && !same ? CompareResult.conflicted : CompareResult.changed;
        LeftRightPair pair = new LeftRightPair(window.baseItems, pairResult);
        ContentView leftView = new ContentView(window.leftItems, leftChanged ? CompareResult.changed : CompareResult.equal);
        ContentView rightView = new ContentView(window.rightItems, rightChanged ? CompareResult.changed : CompareResult.equal);
        leftView.content = pair;
        rightView.content = pair;
        pair.setValues(leftView, rightView);

        NodeState state = null;
        if (leftChanged || rightChanged) {
            // An empty base range means the block's lines were inserted.
            boolean inserted = baseStart >= baseEnd;
            // With compare with base, a side's change equals the base where its lines match the base as loaded.
            boolean leftBase = leftChanged && new ExclusionFilter(leftConflicts, settings.isCompareWithBase()).isAccepted(
                new ChangeRange(leftStart, leftEnd - 1, baseStart, baseEnd - 1, false));
            boolean rightBase = rightChanged && new ExclusionFilter(rightConflicts, settings.isCompareWithBase()).isAccepted(
                new ChangeRange(rightStart, rightEnd - 1, baseStart, baseEnd - 1, false));
            MergeStatus status;
            if (leftChanged && rightChanged) {
                // The same change on both sides is never a conflict and never gets an equal-base
                // status.
                status = !same ? MergeStatus.CONFLICT : inserted ? MergeStatus.ADDED : MergeStatus.CHANGED;
            } else {
                // With one side changed, an equal-base status applies only when the filter
                // accepted that side's range.
                status = !(leftChanged ? leftBase : rightBase) ? (inserted ? MergeStatus.ADDED : MergeStatus.CHANGED)
                         : inserted ? MergeStatus.ADDED_EQUAL_BASE : MergeStatus.CHANGED_EQUAL_BASE;
            }
            DiffSides leftSides = leftChanged ? sides(leftLines, leftStart, leftEnd, baseLines, baseStart, baseEnd,
                                                      inserted, leftBase) : null;
            DiffSides rightSides = rightChanged ? sides(rightLines, rightStart, rightEnd, baseLines, baseStart, baseEnd,
                                                        inserted, rightBase) : null;
            // The two flags after the status are true for a changed side whose range is empty,
            // that is, whose lines were removed.
            state = new NodeState(leftSides, rightSides, status, leftChanged && leftStart >= leftEnd,
                                  rightChanged && rightStart >= rightEnd, leftChanged, rightChanged);
        }
        // An unchanged side gets a null state and map, which also clears anything left on its
        // lines from an earlier pass.
        attach(leftLines, leftStart, leftEnd, leftView, leftChanged ? state : null, leftChanged ? leftMap : null);
        attach(rightLines, rightStart, rightEnd, rightView, rightChanged ? state : null, rightChanged ? rightMap : null);
        // Base lines take the inner-line matches of the one side that changed them.
        Map baseMap = leftChanged && !rightChanged ? leftMap : rightChanged && !leftChanged ? rightMap : null;
        // Base lines get the block's state, which is null when neither side changed.
        attach(baseLines, baseStart, baseEnd, pair, state, baseMap);
    }

    /**
     * Connector of one side's block to the base block: first and last line on each side; an empty
     * range is given as the line after the gap and the line before it (either may be null).
     */
    private static DiffSides sides(List sideLines, int sideStart, int sideEnd, List baseLines, int baseStart, int baseEnd,
                                   boolean inserted, boolean equalBase) {
        ChangeKind kind;
        // Insertion is judged by the base range first; otherwise an empty side range is a removal.
        if (inserted) {
            kind = equalBase ? ChangeKind.ADDED_EQUAL_BASE : ChangeKind.ADDED;
        } else if (sideStart >= sideEnd) {
            kind = equalBase ? ChangeKind.REMOVED_EQUAL_BASE : ChangeKind.REMOVED;
        } else {
            kind = equalBase ? ChangeKind.CHANGED_EQUAL_BASE : ChangeKind.CHANGED;
        }
        return new DiffSides(line(sideLines, sideStart), line(sideLines, sideEnd - 1),
                             line(baseLines, baseStart), line(baseLines, baseEnd - 1), kind);
    }

    /**
     * An index outside the list gives null, which covers the line before the first line and the
     * line after the last.
     */
    private static TaggedItem line(List lines, int index) {
        return index >= 0 && index < lines.size() ? (TaggedItem) lines.get(index) : null;
    }

    private static boolean sameText(List a, int aStart, int aEnd, List b, int bStart, int bEnd) {
        // Ranges with different line counts differ at once; otherwise lines are compared by text,
        // position by position.
        if (aEnd - aStart != bEnd - bStart) {
            return false;
        }
        for (int k = 0; k < aEnd - aStart; k++) {
            if (!((TextLine) a.get(aStart + k)).getText().equals(((TextLine) b.get(bStart + k)).getText())) {
                return false;
            }
        }
        return true;
    }

    private static void attach(List lines, int start, int end, BlockNode node, NodeState state, Map map) {
        // The range is clamped to the list, so parts before 0 or past a document's end attach
        // nothing.
        for (int k = Math.max(0, start); k < Math.min(end, lines.size()); k++) {
            TaggedItem line = (TaggedItem) lines.get(k);
            line.context = node;
            line.filter = state;
            // children holds the line's inner-line matches when a map is given, and null
            // otherwise.
            line.children = map != null ? (List) map.get(line) : null;
        }
    }
}
