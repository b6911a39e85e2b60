/*
 * Rebuilds the two item sequences of a SyncSession from an ordered list of ChangeRange blocks by
 * grouping each side's lines into linked nodes. applyDiffBlocks walks the blocks in order,
 * emitting an unchanged run for the gap before each block, a changed-block node for each side, and
 * a final unchanged run after the last block, linking each left node to its right counterpart. As
 * a DelayedAction, an instance receives results through setResults, which calls trigger when the
 * map is null and flush otherwise. fire then applies the blocks and activates the focus handler.
 */
package nortania;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class SequenceDiffer extends DelayedAction {
    public static void applyDiffBlocks(SyncSession session, List diffBlocks, Map map) {
        DiffDocument leftSource = session.leftPane;
        DiffDocument rightSource = session.rightPane;

        ItemSequence leftItemSequence = session.leftSink;
        ItemSequence rightItemSequence = session.rightSink;
        // Both sinks are emptied first so that repeated runs rebuild rather than append.
        leftItemSequence.clear();
        rightItemSequence.clear();

        List _lI = itemsOf(leftSource);
        List _rI = itemsOf(rightSource);

        TextLine[] leftItems = (TextLine[])_lI.toArray(new TextLine[0]);
        TextLine[] rightItems = (TextLine[])_rI.toArray(new TextLine[0]);

        // These hold the last index consumed on each side, starting at -1 so that end + 1 is the
        // first unconsumed line.
        int leftEnd = -1;
        int rightEnd = -1;

        for (Iterator iterator = diffBlocks.iterator(); iterator.hasNext();) {
            ChangeRange op = (ChangeRange) iterator.next();

            int leftIndex = op.start1;
            int rightIndex = op.start2;
            // Ends are inclusive: start 4 and end 6 give span 3, and an end one below the start
            // gives span 0, an empty side.
            int leftSpan = op.end1 - op.start1 + 1;
            int rightSpan = op.end2 - op.start2 + 1;

            int k;
            // Blocks must come in ascending order on both sides; otherwise the state check fails.
            Checks.checkState(leftIndex >= leftEnd);
            Checks.checkState(rightIndex >= rightEnd);

            // unchanged lines between the previous block and this one
            if (leftEnd + 1 < leftIndex) {
                Checks.checkState(rightEnd + 1 < rightIndex);
                k = leftIndex - (leftEnd + 1);

                LinkedNode leandNode1 = unchangedRun(leftSource, leftItems, leftItemSequence, leftEnd + 1, k);
                k = rightIndex - (rightEnd + 1);

                LinkedNode reandNode1 = unchangedRun(rightSource, rightItems, rightItemSequence, rightEnd + 1, k);
                leandNode1.linkTo(reandNode1);
            }

            // Each side is given its own span and the other side's span, because the node kind
            // depends on both.
            LinkedNode lNode = changedBlock(leftSource, leftItems, leftItemSequence, leftIndex, leftSpan, rightSpan, op.sameLength);
            LinkedNode rNode = changedBlock(rightSource, rightItems, rightItemSequence, rightIndex, rightSpan, leftSpan, op.sameLength);

            // Per-line item lists are copied from the map only for blocks of equal length, where
            // lines pair one to one.
            if (op.sameLength) {
                applyMappedItems(leftItems, rightItems, leftIndex, rightIndex, leftSpan, rightSpan, map);
            }

            lNode.linkTo(rNode);

            leftEnd = op.end1;
            rightEnd = op.end2;
        }

        // unchanged lines after the last block
        if (leftEnd < leftItems.length - 1 || rightEnd < rightItems.length - 1) {
            int k = leftItems.length - (leftEnd + 1);

            LinkedNode leandNode2 = unchangedRun(leftSource, leftItems, leftItemSequence, leftEnd + 1, k);
            k = rightItems.length - (rightEnd + 1);

            LinkedNode reandNode2 = unchangedRun(rightSource, rightItems, rightItemSequence, rightEnd + 1, k);
            leandNode2.linkTo(reandNode2);
        }
    }

    private final SyncSession session;
    private final WindowFocusHandler focusHandler;

    private List resultList;
    private Map resultMap;

    public SequenceDiffer(SyncSession session, ActionContext context) {
        super(500, true);
        Checks.checkNotNull(session);
        this.session = session;
        focusHandler = new WindowFocusHandler(context);
    }

    public final void fire() {
        applyDiffBlocks(session, resultList, resultMap);
        focusHandler.activate();
    }

    /**
     * The list and map are stored before trigger or flush so that fire sees them.
     */
    public final void setResults(List list, Map map) {
        resultList = list;
        resultMap = map;
        if (resultMap == null) {
            trigger();
        } else {
            flush();
        }
    }

    private static LinkedNode unchangedRun(DiffDocument doc, TextLine[] items, ItemSequence sink, int index, int count) {
        // The node factory comes from the document's session, and the new node belongs to the
        // given sink.
        SideDiffStylesBase styles = (SideDiffStylesBase) doc.session;
        LinkedNode node = styles.newBaseItem(sink);
        int i = 0;

        while (i < count) {
            TextLine listItem = items[index + i];
            listItem.attachTo(node);
            i++;
        }
        return node;
    }

    /**
     * Kind of node: spanA 0 gives an equal item (spanB must be positive), spanB 0 gives a conflict
     * item, and otherwise a source item if similar or a target item if not; only this side's spanA
     * lines are attached.
     */
    private static LinkedNode changedBlock(DiffDocument doc, TextLine[] items, ItemSequence sink, int index, int spanA, int spanB, boolean similar) {
        SideDiffStylesBase styles = (SideDiffStylesBase) doc.session;
        LinkedNode node;
        if (spanA == 0) {
            Checks.checkState(spanB > 0);
            node = styles.newEqualItem(sink);
        } else {
            if (spanB == 0) {
                node = styles.newConflictItem(sink);
            } else {
                if (similar) {
                    node = styles.newSourceItem(sink);
                } else {
                    node = styles.newTargetItem(sink);
                }
            }
        }
        LinkedNode i = node;

        for (int k = 0; k < spanA; ++k) {
            TextLine listItem = items[index + k];
            listItem.attachTo(i);
        }
        return i;
    }

    /**
     * Requires equal counts, then pairs lines by offset; a line with no map entry gets null as its
     * item list.
     */
    private static void applyMappedItems(TextLine[] leftArray, TextLine[] rightArray, int leftStart, int rightStart,
                                        int leftCount, int rightCount, Map map)
    {
        Checks.checkState(leftCount == rightCount);
        for (int j = 0; j < leftCount; j++) {
            ItemList itemA = (ItemList) leftArray[leftStart + j];
            itemA.items = (List) map.get(itemA);
            ItemList itemB = (ItemList) rightArray[rightStart + j];
            itemB.items = (List) map.get(itemB);
        }
    }

    private static List itemsOf(DiffDocument document) {
        return document.content.getItems();
    }
}
