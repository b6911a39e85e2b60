/*
 * Editor action that copies a diff block from one side of a two-editor view to the other through
 * LineTransferAction. side must be the left or right editor, which the constructor checks.
 * refreshView enables the action only when the other editor's document has undo enabled and
 * findTarget finds a node; applyView finds the same node and transfers it.
 */
package nortania;

public abstract class TransferAction extends DocumentViewAction
{
    private final DiffEditors context;
    private final TextEditor side;

    public TransferAction(DiffEditors context, TextEditor side)
    {
        super(context);
        Checks.checkState(side == context.getLeftEditor() || side == context.getRightEditor());
        this.context = context;
        this.side = side;
    }

    public final void applyView(TextEditor editor, TextLine item)
    {
        LinkedNode source;

        if((source = findTarget(editor, item)) == null)
            return;

        // The other editor is whichever of left and right is not side.
        TextEditor otherEditor = side == context.getLeftEditor() ? context.getRightEditor() : context.getLeftEditor();

        // The source goes with side and its peer with the opposite editor.
        LineTransferAction.applyTransfer(source, side, source.peer, otherEditor);
    }

    public final void refreshView(TextEditor editor, TextLine item)
    {
        TextEditor otherEditor = (side == context.getLeftEditor() ? context.getRightEditor() : context.getLeftEditor());

        setEnabled((otherEditor.getTextDocument().isUndoEnabled() && findTarget(editor, item) != null));
    }

    /**
     * Returns null when the line's node has no side styles, and the node itself when diff.matches
     * is false. Otherwise, on a group's last line it uses the next node, and on a group's first
     * line the previous node, but only when the document has no line for that node; in all other
     * cases it returns null.
     */
    private LinkedNode findTarget(TextEditor editor, TextLine item)
    {
        LinkedNode node;
        SideDiffStylesBase diff;

        DiffDocument document = editor.getTextDocument();
        if((diff = PairUtils.getSideStyles(node = (LinkedNode)item.context)) == null)
            return null;
        if(!diff.matches((BlockNode)node))
            return pickTarget(node, editor);

        LinkedNode next;
        if(NavigationUtils.isLastInGroup(item) && (next = (LinkedNode)DiffNavigator.nextNode(node)) != null && !BlockLineRange.hasLine(document, next))
            return pickTarget(next, editor);
        LinkedNode previous;
        if(NavigationUtils.isFirstInGroup(item) && (previous = (LinkedNode)DiffNavigator.previousNode(node)) != null && !BlockLineRange.hasLine(document, previous))
            return pickTarget(previous, editor);
        return null;
    }

    /**
     * Returns node when the editor is side, and node.peer otherwise.
     */
    private LinkedNode pickTarget(LinkedNode node, TextEditor editor)
    {
        if(editor == side)
            return node;
        else
            return node.peer;
    }

}
