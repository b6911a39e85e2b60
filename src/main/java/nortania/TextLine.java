package nortania;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.SimpleAttributeSet;

/**
 * One line of a diff document: a leaf element held in the root's line tree. The text is kept with
 * its trailing newline in the root's character segments; the block context ties it to a diff block.
 */
public class TextLine extends IntervalTreeNode implements Element {

    public final TextBlockRoot owner;
    public BlockNode context;
    /**
     * Always ends with the newline, so length is at least 1.
     */
    private final ByteSlice content;

    /**
     * The text is given without newline; one is appended.
     */
    public TextLine(TextBlockRoot owner, String text, BlockNode context) {
        // The owner allocates the text and is the parent element.
        Checks.checkNotNull(owner);
        this.owner = owner;
        this.context = context;
        // "abc" is stored as "abc\n", 4 chars.
        this.content = owner.allocate((text + "\n").toCharArray());
    }

    /**
     * Full text of the line, trailing newline included.
     */
    public final String recompute() {
        return content.asString();
    }

    public final String getText() {
        return recompute();
    }

    /**
     * Length without the trailing newline.
     */
    public final int getTextLength() {
        // 3 for "abc".
        return content.length - 1;
    }

    /**
     * The full length with the newline; 4 for "abc".
     */
    public final int isBalanced() {
        return content.length;
    }

    public final BlockNode getLeftHeight() {
        return context;
    }

    public final void attachTo(LinkedNode node) {
        // Replaces the block context.
        this.context = node;
    }

    /**
     * True while the line sits in its document.
     */
    public final boolean isResolved() {
        return isFlagged();
    }

    public final boolean isValid() {
        return isFlagged();
    }

    /**
     * Line index in the document, -1 when the line is not in it.
     */
    public final int getIndex() {
        // The tree position counts only while the line is flagged.
        return isFlagged() ? getRightHeight() : -1;
    }

    public final int lineNumber() {
        return getIndex();
    }

    public final int getStartOffset() {
        return getOffset();
    }

    public final int getEndOffset() {
        // "abc" at offset 10 ends at 14.
        return getOffset() + content.length;
    }

    public final Document getDocument() {
        return owner.document;
    }

    public final Element getParentElement() {
        return owner;
    }

    public final String getName() {
        return AbstractDocument.ParagraphElementName;
    }

    public final AttributeSet getAttributes() {
        return SimpleAttributeSet.EMPTY;
    }

    /**
     * A leaf has no children: -1 here, 0 elements, null for any index.
     */
    public final int getElementIndex(int offset) {
        return -1;
    }

    public final int getElementCount() {
        return 0;
    }

    public final Element getElement(int index) {
        return null;
    }

    public final boolean isLeaf() {
        return true;
    }
}
