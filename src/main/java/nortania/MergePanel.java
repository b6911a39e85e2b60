/*
 * Narrow strip between two text panes of a merge view that draws connectors between matching
 * change blocks plus small block action buttons. Each paint resets the RegionMouseAdapter,
 * collects the changes visible in either pane, adds one connector region per distinct change and
 * up to two action regions per side, then lets the adapter draw; the adapter is also the panel's
 * mouse listener. leftFirst decides which pane the adapter treats as first and on which edge each
 * pane's buttons sit.
 */
package nortania;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public final class MergePanel extends JPanel implements ChangeListener, ViewListener
{
    private final RegionMouseAdapter controller;
    
    private final CaretViewport leftPane;
    private final CaretViewport rightPane;
    private final boolean leftFirst;
    
    public MergePanel(CaretViewport leftPane, CaretViewport rightPane, boolean leftFirst)
    {
        setDoubleBuffered(false);
        
        // The adapter receives the panes in display order, first pane first.
        this.controller = leftFirst ?
                new RegionMouseAdapter(leftPane, rightPane, this) :
                new RegionMouseAdapter(rightPane, leftPane, this);
        
        this.leftPane = leftPane;
        this.rightPane = rightPane;
        this.leftFirst = leftFirst;
        
        // Scrolling in either pane and view changes in either text area trigger a repaint, since
        // which changes are visible and where they sit depend on both.
        leftPane.addChangeListener(this);
        leftPane.textArea.addListener(this);
        rightPane.addChangeListener(this);
        rightPane.textArea.addListener(this);
        
        addMouseListener(controller);
        
        ComponentUtils.setFixedSize(this, new Dimension(60, 50));
    }
    
    public final void stateChanged(ChangeEvent event)
    {
        repaint();
    }
    
    public final void refresh()
    {
        repaint();
    }
    
    public final void paintComponent(Graphics graphics)
    {
        Graphics2D g = (Graphics2D) graphics;
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        
        super.paintComponent(graphics);
        // Regions are rebuilt from scratch on every paint, sized to the current width.
        controller.reset(getWidth());

        // Connectors use the union so a change visible in both panes gets one connector; action
        // buttons then follow each pane's own list.
        Set<DiffSides> changes = new HashSet<DiffSides>();
        List<DiffSides> firstChanges = collectChanges(leftPane, leftFirst);
        List<DiffSides> secondChanges = collectChanges(rightPane, leftFirst);
        changes.addAll(firstChanges);
        changes.addAll(secondChanges);
        
        paintConnectors(changes, controller);
        
        for (DiffSides diff : firstChanges)
        {
            paintChange(diff, controller);
        }
        for (DiffSides diff : secondChanges)
        {
            paintChange(diff, controller);
        }
        
        controller.paintRegions(graphics);
    }

    /**
     * Draws line pairs between the scroll panes.
     */
    private void paintConnectors(Set<DiffSides> changes, final RegionMouseAdapter controller)
    {
        // A change is skipped when either side's span is null, that is when one of its boundary
        // lines is no longer valid; the argument order puts the adapter's first pane first.
        for (DiffSides change : changes)
        {
            int[] firstLines = computeSpan(change.leftDoc, change.leftSource, leftPane.textArea);
            if (firstLines == null)
            {
                continue;
            }
            
            int[] secondLines = computeSpan(change.rightDoc, change.rightSource, rightPane.textArea);
            if (secondLines == null)
            {
                continue;
            }
            
            DiffColor style = change.lines.style;
            boolean ltr = leftFirst;
            
            if (ltr)
            {
                controller.addRowRegion(firstLines[0], firstLines[1], secondLines[0], secondLines[1], style);
            }
            else
            {
                controller.addRowRegion(secondLines[0], secondLines[1], firstLines[0], firstLines[1], style);
            }
        }
    }
    
    /**
     * Draws the block actions on both sides of the panel.
     */
    private void paintChange(DiffSides diff, final RegionMouseAdapter controller)
    {
        // actions are only shown while both panes are enabled
        if (!leftPane.isEnabled() || !rightPane.isEnabled())
        {
            return;
        }

        // Buttons are added only when both sides yield a span; each side's span sets the height of
        // its buttons.
        int[] firstLines = computeSpan(diff.leftDoc, diff.leftSource, leftPane.textArea);
        if (firstLines == null)
        {
            return;
        }
        
        int[] secondLines = computeSpan(diff.rightDoc, diff.rightSource, rightPane.textArea);
        if (secondLines == null)
        {
            return;
        }
        
        paintBlocks(diff, firstLines[0], firstLines[1], controller, true);
        paintBlocks(diff, secondLines[0], secondLines[1], controller, false);
    }

    private void paintBlocks(DiffSides diff, int first, int last, final RegionMouseAdapter controller, boolean left)
    {
        TextEditor firstArea = leftPane.textArea;
        TextEditor secondArea = rightPane.textArea;
        
        // The first pane's buttons start at the left edge and move right; the other pane's start
        // at the right edge and move left, stepping back before each add so every 12-pixel slot
        // stays inside the panel, for example slots at 48 then 36 for two actions with width 60.
        int x = leftFirst == left ? 0 : getWidth();
        
        for (BaseAction action : (List<BaseAction>) buildActions(diff, firstArea, secondArea, leftFirst, left))
        {
            if (leftFirst == left)
            {
                // Height counts both ends: a span from 100 to 119 gives 20.
                controller.addLeftRegion(x, first, last - first + 1, action);
                x += 12;
            }
            else
            {
                x -= 12;
                controller.addRightRegion(x, first, last - first + 1, action);
            }
        }
    }

    private static List buildActions(DiffSides diff, TextEditor firstArea, TextEditor secondArea, boolean leftFirst, boolean left)
    {
        // first names the side whose buttons are being built and second the opposite side,
        // independent of display order.
        TextEditor first = left ? firstArea : secondArea;
        DiffDocument firstDoc = (left ? firstArea : secondArea).getTextDocument();
        TextLine firstLine = left ? diff.leftDoc : diff.rightDoc;
        TaggedItem firstLeaf = left ? diff.leftSource : diff.rightSource;
        
        TextEditor second = left ? secondArea : firstArea;
        DiffDocument secondDoc = (left ? secondArea : firstArea).getTextDocument();
        TaggedItem secondLine = left ? diff.rightDoc : diff.leftDoc;
        TaggedItem secondLeaf = left ? diff.rightSource : diff.leftSource;
        
        // No buttons when this side's block is empty or unusable: overlaps is true when a boundary
        // is null or invalid or the start index lies after the end index.
        if (overlaps(firstLine, firstLeaf))
        {
            return Collections.EMPTY_LIST;
        }
        
        PathItem merge = (PathItem) firstLine.context;
        // Source for Take Block: on the left side the ContentView content, otherwise the left or
        // right value of the LeftRightPair, chosen by leftFirst.
        PathItem mergeSource = left ? ((ContentView) merge).content : (leftFirst ? ((LeftRightPair) merge).leftValue : ((LeftRightPair) merge).rightValue);

        List actions = new ArrayList(2);
        
        // Take Block is offered only when the opposite document has undo enabled; its icon is the
        // take-left one on the first pane's side and take-right on the other.
        if (secondDoc.isUndoEnabled())
        {
            actions.add(LineTransferAction.create(
                    first, firstLine, firstLeaf,
                    second, secondLine, secondLeaf,
                    mergeSource,
                    "Take Block",
                    leftFirst == left ? CompareIcons.getBlockTakeLeftIcon() : CompareIcons.getBlockTakeRightIcon()));
        }
        
        // Discard Block is offered only when this document has undo enabled and the opposite block
        // is empty or unusable; the sides are swapped and merge itself is the source.
        if (firstDoc.isUndoEnabled() && overlaps(secondLine, secondLeaf))
        {
            actions.add(LineTransferAction.create(
                    second, secondLine, secondLeaf,
                    first, firstLine, firstLeaf,
                    merge,
                    "Discard Block",
                    CompareIcons.getBlockDiscardIcon()));
        }
        
        return actions;
    }
    
    private static List collectChanges(CaretViewport pane, boolean left)
    {
        // Gathers the change attached to each line from the top to the bottom of the visible
        // rectangle, taking the side chosen by left.
        TextBlockRoot root = pane.textArea.getTextDocument().content;
        Rectangle viewRect = pane.getViewRect();
        
        // find beginning of view
        TextLine start = LineMetrics.lineItemAt(pane.textArea, viewRect.y);
        if (start == null || start.context == null)
        {
            return Collections.EMPTY_LIST;
        }

        // find end of view
        TextLine end = LineMetrics.lineItemAt(pane.textArea, viewRect.y + viewRect.height);
        // When the view's bottom lies past the last line, nothing is found there, so the
        // document's last line ends the range.
        if (end == null)
        {
            end = root.getChild(root.getChildCount() - 1);
        }
        // A start or end line without context yields nothing to collect.
        if (end == null || end.context == null)
        {
            return Collections.EMPTY_LIST;
        }
        
        List changes = new ArrayList();
        
        for (int i = start.getIndex(); i <= end.getIndex(); i++)
        {
            TaggedItem line = (TaggedItem) root.getChild(i);
            NodeState filter = line.filter;
            // Lines without a filter carry no change; with left set only filter.left is taken,
            // otherwise only filter.right.
            if (filter != null)
            {
                if (left && filter.left != null)
                {
                    changes.add(filter.left);
                }
                else if (!left && filter.right != null)
                {
                    changes.add(filter.right);
                }
            }
        }
        
        return changes;
    }
    
    private static int[] computeSpan(TextLine firstLine, TextLine secondLine, TextEditor textArea)
    {
        if ((firstLine != null && !firstLine.isValid()) || (secondLine != null && !secondLine.isValid()))
        {
            return null;
        }
        
        int first;
        int last;
        
        if (firstLine == null)
        {
            last = first = LineMetrics.lineEnd(textArea, secondLine);
        }
        else if (secondLine == null)
        {
            last = first = LineMetrics.lineAt(textArea, firstLine);
        }
        else if (secondLine.getIndex() < firstLine.getIndex())
        {
            first = LineMetrics.lineEnd(textArea, secondLine);
            last = LineMetrics.lineAt(textArea, firstLine);
        }
        else
        {
            first = LineMetrics.lineAt(textArea, firstLine);
            last = LineMetrics.lineEnd(textArea, secondLine);
        }
        
        return new int[]{first, last};
    }
    
    /**
     * True when the pair cannot describe a non-empty block: a null or invalid line, or a start
     * index greater than the end index, such as 6 and 5.
     */
    private static boolean overlaps(TextLine firstLine, TextLine secondLine)
    {
        return (firstLine == null || secondLine == null || !firstLine.isValid() || !secondLine.isValid()) ||
                (firstLine.getIndex() > secondLine.getIndex());
    }

}
