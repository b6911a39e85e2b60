/*
 * Paints a fixed 60x50 strip between two diff text views and makes parts of it clickable. It
 * repaints whenever either viewport changes or either text area reports a change. Each paint
 * resets the shared RegionMouseAdapter to the current width and collects the changed, paired diff
 * blocks visible in each view. For each pair it registers a row region and action regions at the
 * left and right edges, and it ends by having the adapter draw those regions. Action regions are
 * registered only while both text areas are enabled.
 */
package nortania;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public final class DualBlockPanel extends JPanel implements ChangeListener, ViewListener {
	public final CaretViewport leftView;
	public final CaretViewport rightView;
	private final RegionMouseAdapter mouseHandler;

	public DualBlockPanel(CaretViewport leftView, CaretViewport rightView) {
		setDoubleBuffered(false);
		this.leftView = leftView;
		this.rightView = rightView;
		mouseHandler = new RegionMouseAdapter(leftView, rightView, this);
		leftView.addChangeListener(this);
		leftView.textArea.addListener(this);
		rightView.addChangeListener(this);
		rightView.textArea.addListener(this);
		addMouseListener(mouseHandler);
		ComponentUtils.setFixedSize(this, new Dimension(60, 50));
	}

	public final void stateChanged(ChangeEvent e) {
		repaint();
	}

	public final void refresh() {
		repaint();
	}

	public final void paintComponent(Graphics globalGraphics) {
		Graphics2D graphics = (Graphics2D)globalGraphics;
		graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		super.paintComponent(graphics);
		mouseHandler.reset(getWidth());
		// Both loops pass pairs left-first: left nodes with their peers, then the peers of right
		// nodes with the right nodes.
		for (LinkedNode left: ((List<LinkedNode>)collectBlocks(leftView))) {
			paintRow(left, left.peer, mouseHandler);
		}
		for (LinkedNode right: ((List<LinkedNode>)collectBlocks(rightView))) {
			paintRow(right.peer, right, mouseHandler);
		}
		mouseHandler.paintRegions(globalGraphics);
	}

	private void paintTakeBlocks(LinkedNode node, int startOffset, int endOffset,
			RegionMouseAdapter mouseHandler) {
		TextEditor left = leftView.textArea;
		TextEditor right = rightView.textArea;
		int x = 0;
		boolean editable = leftView.textArea.isEnabled() &&
				rightView.textArea.isEnabled();
		if (!editable) {
			return;
		}
		for (BaseAction action: ((List<BaseAction>)buildBlockActions(left, right, node, true))) {
			// Left regions run rightwards from x = 0 in steps of 12, and the height is the
			// inclusive offset span; e.g. start 100 and end 119 give 20.
			mouseHandler.addLeftRegion(x, startOffset, endOffset - startOffset + 1, action);
			x += 12;
		}
	}

	private void paintDiscardBlocks(LinkedNode node, int startOffset, int
			endOffset, RegionMouseAdapter mouseHandler) {
		TextEditor left = leftView.textArea;
		TextEditor right = rightView.textArea;
		boolean editable = leftView.textArea.isEnabled() &&
				rightView.textArea.isEnabled();
		if (!editable) {
			return;
		}
		int x = getWidth();
		for (BaseAction action: ((List<BaseAction>)buildBlockActions(right, left, node, false))) {
			// Right regions start 12 in from the right edge and step leftwards; e.g. width 60
			// places them at 48, then 36.
			mouseHandler.addRightRegion(x - 12, startOffset, endOffset - startOffset + 1,
					action);
			x -= 12;
		}
	}

	private static List buildBlockActions(TextEditor source, TextEditor target,
			LinkedNode node, boolean take) {
		DiffDocument sourceDocument = source.getTextDocument();
		DiffDocument targetDocument = target.getTextDocument();
		// There are no actions when the node has no line range in the source document or when its
		// styles report no difference.
		if (BlockLineRange.lineRange(sourceDocument, node) == null) {
			return Collections.EMPTY_LIST;
		}
		if (PairUtils.getSideStyles(node).matches((BlockNode)node)) {
			return Collections.EMPTY_LIST;
		}
		// At most two actions. Take goes from the node in the source to its peer in the target and
		// needs undo in the target. Discard runs the other way and needs undo in the source, plus
		// a peer with no line range in the target.
		List actions = new ArrayList(2);
		if (targetDocument.isUndoEnabled()) {
			actions.add(LineTransferAction.create(node, source, node.peer, target,
					"Take Block", take ? CompareIcons.getBlockTakeLeftIcon()
							: CompareIcons.getBlockTakeRightIcon()));
		}
		if (sourceDocument.isUndoEnabled() && BlockLineRange.lineRange(targetDocument, node.peer) == null) {
			actions.add(LineTransferAction.create(node.peer, target, node, source,
					"Discard Block", CompareIcons.getBlockDiscardIcon()));
		}
		return actions;
	}

	private void paintRow(LinkedNode left, LinkedNode right, RegionMouseAdapter
			mouseHandler) {
		int leftStartOffset = OffsetSearch.findNextOffset(leftView.textArea,
				left);
		int leftEndOffset = OffsetSearch.findPreviousOffset(leftView.textArea,
				left);
		int rightStartOffset = OffsetSearch.findNextOffset(rightView.
				textArea, right);
		int rightEndOffset = OffsetSearch.findPreviousOffset(rightView.textArea,
				right);
		// The row colour comes from the left node's styles only.
		DiffColor leftState = PairUtils.getSideStyles(left).getItemTarget(left);
		paintTakeBlocks(left, leftStartOffset, leftEndOffset, mouseHandler);
		paintDiscardBlocks(right, rightStartOffset, rightEndOffset, mouseHandler);
		mouseHandler.addRowRegion(leftStartOffset, leftEndOffset, rightStartOffset, rightEndOffset,
				leftState);
	}

	private static List collectBlocks(CaretViewport viewport) {
		ArrayList list = new ArrayList();
		DiffLineColorProvider matcher = viewport.textArea.getTextDocument().session;
		// Only a SideDiffStylesBase session can classify blocks, so any other session yields no
		// blocks.
		if (!(matcher instanceof SideDiffStylesBase)) {
			return list;
		}
		SideDiffStylesBase session = (SideDiffStylesBase)matcher;
		Rectangle bounds = viewport.getViewRect();
		TextLine start = LineMetrics.lineAt(viewport.textArea, bounds.y);
		if (start == null || start.context == null) {
			return list;
		}
		TextLine end = LineMetrics.lineAt(viewport.textArea, bounds.y +
				bounds.height);
		TextBlockRoot root = viewport.textArea.getTextDocument().content;
		// Below the last line, fall back to the document's last line.
		if (end == null && root.getChildCount() > 0) {
			end = root.getChild(root.getChildCount() - 1);
		}
		if (end == null || end.context == null) {
			return list;
		}
		// The result is empty when the first or last visible line has no diff node, or when that
		// node has no item.
		LinkedNode startNode = (LinkedNode)start.context;
		if (((BlockNode)startNode).item == null) {
			return list;
		}
		LinkedNode endNode = (LinkedNode)end.context;
		if (((BlockNode)endNode).item == null) {
			return list;
		}
		// Walks from the first to the last visible node, both included; the loop ends only on
		// reaching endNode, so endNode must come after startNode in nextNode order.
		LinkedNode node = startNode;
		while (true) {
			addIfVisible(list, node, session);
			if (node == endNode) {
				break;
			}
			node = (LinkedNode)DiffNavigator.nextNode(node);
		}
		return list;
	}

	private static void addIfVisible(List list, LinkedNode node,
			SideDiffStylesBase session) {
		Checks.checkNotNull(node);
		// Unchanged nodes and nodes without a peer on the other side are left out.
		if (session.matches((BlockNode)node)) {
			return;
		}
		if (node.peer == null) {
			return;
		}
		list.add(node);
	}
}
