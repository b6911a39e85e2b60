/*
 * Subclasses decide which item and editor count as the left and right side of a transfer, and this
 * base class finds the item to act on, enables the action only when a transfer makes sense, and
 * performs it. refreshView and applyView both start from findSyncTarget. It returns the current
 * line's item, or, at a group boundary, an adjacent non-equal item that has no line of its own in
 * the document. The view given to the constructor is kept and passed to every resolve call.
 */
package nortania;

/**
 * Transfers the current non-equal item between the two editors of a view.
 */
public abstract class AbstractSyncAction extends DocumentViewAction {
    /**
     * Passed unchanged to each of the four resolve methods.
     */
    private final ThreePaneView threePaneView;

    public abstract PathItem resolveLeftItem(PathItem currentNode,
            TextEditor currentEditor, ThreePaneView threePaneView);
    
    public abstract PathItem resolveRightItem(PathItem currentNode,
            TextEditor currentEditor, ThreePaneView threePaneView);
    
    public abstract TextEditor resolveLeftEditor(ThreePaneView threePaneView,
            TextEditor currentEditor);
    
    public abstract TextEditor resolveRightEditor(ThreePaneView threePaneView,
            TextEditor currentEditor);
    
    /**
     * Does nothing unless a sync target exists and both sides resolve to an item. The target's
     * CompareResult and the undo support of the right document are not checked here; those checks
     * live in refreshView.
     */
    public final void applyView(final TextEditor currentTextEditor,
            final TextLine line) {
        final PathItem currentNode = findSyncTarget(currentTextEditor, line);
        if (currentNode == null) {
            return;
        }
        final PathItem leftNode = resolveLeftItem(currentNode,
                currentTextEditor, threePaneView);
        final PathItem rightNode = resolveRightItem(currentNode,
                currentTextEditor, threePaneView);
        if ((leftNode != null) && (rightNode != null)) {
            // Both editors are resolved only after both items were found non-null.
            LineTransferAction.applyTransfer(leftNode,
                    resolveLeftEditor(threePaneView, currentTextEditor),
                    rightNode,
                    resolveRightEditor(threePaneView, currentTextEditor));
        }
    }
    
    public final void refreshView(final TextEditor currentTextEditor,
            final TextLine line) {
        final PathItem currentNode = findSyncTarget(currentTextEditor, line);
        if (currentNode == null) {
            setEnabled(false);
            return;
        }
        final TextEditor rightTextEditor =
                resolveRightEditor(threePaneView, currentTextEditor);
        // A right-side document without undo support disables the action before any item is
        // resolved.
        if (!rightTextEditor.getTextDocument().isUndoEnabled()) {
            setEnabled(false);
            return;
        }
        final PathItem leftNode = resolveLeftItem(currentNode,
                currentTextEditor, threePaneView);
        final PathItem rightNode = resolveRightItem(currentNode,
                currentTextEditor, threePaneView);
        // Only the left item is tested against equal; the right item only has to exist.
        setEnabled((leftNode != null)
                    && (leftNode.target != CompareResult.equal)
                    && (rightNode != null));
    }

    /**
     * @return The item of the current line if it is not equal, otherwise a
     *         non-equal neighbour item which has no line in the document,
     *         <code>null</code> if no such item could be found.
     */
    private static PathItem findSyncTarget(final TextEditor currentEditor,
            final TextLine currentLine) {
        final DiffDocument document = currentEditor.getTextDocument();
        // The line's context is cast to PathItem, so every line passed here must carry a PathItem
        // as its context.
        final PathItem currentNode = (PathItem)currentLine.context;
        if (currentNode.target != CompareResult.equal) {
            return currentNode;
        }
        PathItem nextNode;
        // Example: on the last line of a group, if the next sibling has no line in this document
        // and is not equal, that sibling becomes the target. isLastInGroup is tested first, so the
        // sibling lookup is skipped on other lines.
        if (NavigationUtils.isLastInGroup(currentLine)
                && ((nextNode = (PathItem)SiblingLookup.next(currentNode))
                        != null)
                && !BlockLineRange.hasLine(document, nextNode)
                && (nextNode.target != CompareResult.equal)) {
            return nextNode;
        }
        PathItem previousNode;
        // Reached only when the next-sibling case did not apply, so a line that is both first and
        // last in its group prefers the next sibling.
        if (NavigationUtils.isFirstInGroup(currentLine)
                && ((previousNode = (PathItem)SiblingLookup.previous(currentNode))
                        != null)
                && !BlockLineRange.hasLine(document, previousNode)
                && (previousNode.target != CompareResult.equal)) {
            return previousNode;
        }
        return null;
    }

    public AbstractSyncAction(final ThreePaneView threePaneView) {
        super(threePaneView);
        this.threePaneView = threePaneView;
    }
}
