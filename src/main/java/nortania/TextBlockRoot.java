package nortania;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.SimpleAttributeSet;

/**
 * Root element of a diff document. Holds the text lines in a tree ordered by line index, finds
 * them by index, offset or block, and reports every line added or removed to its listeners.
 * Each change is made by a Controller, so it can be undone (stop) and redone (start).
 */
public final class TextBlockRoot implements Element {

    public final Document document;
    /**
     * Lines ordered by index. Offsets are looked up in the same tree.
     */
    private final IntervalTree lines = new IntervalTree();
    private final CharSegmentAllocator allocator;
    /**
     * Listeners are called in the order they were added.
     */
    private final List listeners = new ArrayList();

    public TextBlockRoot(Document document, CharSource source) {
        this.document = document;
        this.allocator = new CharSegmentAllocator(source);
    }

    /** Stores the characters of a new line. */
    final ByteSlice allocate(char[] chars) {
        // The characters go into the segment allocator built on the root's source.
        return allocator.allocate(chars);
    }

    public final void addListener(ResultListener listener) {
        listeners.add(listener);
    }

    public final void setReferenceCounter(ReferenceCounter counter) {
        // Each call adds one more listener; an earlier counter is not replaced.
        addListener(counter);
    }

    public final void fireChange(Event event) {
        // Listeners must not add listeners during dispatch, or the ArrayList iterator throws
        // ConcurrentModificationException.
        for (Iterator i = listeners.iterator(); i.hasNext();) {
            ((ResultListener)i.next()).onResult(event);
        }
    }

    // Lines by index ------------------------------------------------

    public final int size() {
        return lines.size;
    }

    public final int getChildCount() {
        return size();
    }

    public final int getLineCount() {
        return size();
    }

    /**
     * Null when there is no line with that index.
     */
    public final TextLine getChild(int index) {
        // Out-of-range indexes give null instead of reaching the tree.
        if (index < 0 || index >= lines.size) {
            return null;
        }
        return (TextLine)lines.findNode(index);
    }

    public final TextLine get(int index) {
        return getChild(index);
    }

    public final TextLine getLine(int index) {
        return getChild(index);
    }

    public final TextLine lineAt(int index) {
        return getChild(index);
    }

    public final int indexOf(TextLine line) {
        // -1 when the line is not in the document.
        return line.getIndex();
    }

    public final int indexOfChild(TextLine line) {
        return line.getIndex();
    }

    /** All lines in document order. */
    public final List getItems() {
        return lines.getAllNodes();
    }

    // Lines by offset -----------------------------------------------

    /**
     * Line holding the offset, null past the end.
     */
    public final TextLine getLeafAt(int offset) {
        return (TextLine)lines.findNodeAt(offset);
    }

    public final TextLine lineAtOffset(int offset) {
        return getLeafAt(offset);
    }

    public final TextLine getLineAt(int offset) {
        return getLeafAt(offset);
    }

    /**
     * Index of the line holding the offset, -1 when there is none.
     */
    public final int getLineStartOffset(int offset) {
        TextLine line = getLeafAt(offset);
        return line != null ? line.getIndex() : -1;
    }

    // Lines by block ------------------------------------------------

    /** First line of the block, or null. */
    public final TextLine getChildFor(BlockNode block) {
        return (TextLine)lines.findFirst(block);
    }

    /** Last line of the block, or null. */
    public final TextLine getLeafFor(BlockNode block) {
        return (TextLine)lines.findLast(block);
    }

    // Changes -------------------------------------------------------

    public final void insertChild(final TextLine line, int index) {
        // The line must have been created for this root.
        Checks.checkState(line.owner == this);
        // index may equal size, which appends.
        Checks.checkState(index >= 0 && index <= lines.size);
        // Runs as a Controller, so it can be stopped (undone) later.
        new Insertion(line, index).start();
    }

    public final void removeChild(TextLine line) {
        // Like insertion, removal runs through an operation object that is started at once.
        new MoveOperation(this, line, lines).start();
    }

    public final void removeLine(TextLine line) {
        removeChild(line);
    }

    public final void clearChildren() {
        // Removes from last to first, so the indexes still to visit do not shift. With 3 lines the
        // order is 2, 1, 0. Going front first would skip every other line.
        for (int i = lines.size - 1; i >= 0; i--) {
            removeChild(getChild(i));
        }
    }

    // Element -------------------------------------------------------

    public final int getEndOffset() {
        TextLine last = getChild(lines.size - 1);
        // 0 for an empty root.
        return last != null ? last.getEndOffset() : 0;
    }

    public final int getStartOffset() {
        return 0;
    }

    public final Document getDocument() {
        return document;
    }

    public final Element getParentElement() {
        // The root has no parent.
        return null;
    }

    public final String getName() {
        return AbstractDocument.SectionElementName;
    }

    public final AttributeSet getAttributes() {
        return SimpleAttributeSet.EMPTY;
    }

    /**
     * Offsets past the end map to the last line.
     */
    public final int getElementIndex(int offset) {
        TextLine line = getLeafAt(offset);
        if (line != null) {
            return line.getIndex();
        }
        // Offsets at or before 0 map to 0, later ones to the last line. An empty root with a
        // positive offset gives -1.
        return offset <= 0 ? 0 : lines.size - 1;
    }

    public final int getElementCount() {
        return size();
    }

    public final Element getElement(int index) {
        return getChild(index);
    }

    public final boolean isLeaf() {
        // Never a leaf, even with no lines.
        return false;
    }

    /** Puts a line in at an index; undone by taking it out again. */
    private final class Insertion extends Controller {
        private final TextLine line;
        private final int index;

        Insertion(TextLine line, int index) {
            super(TextBlockRoot.this);
            this.line = line;
            this.index = index;
        }

        public void start() {
            lines.insert(line, index);
            dispatchEvent(Event.withFirst(line, this));
        }

        public void stop() {
            // Stop requires the line to still be in the tree.
            Checks.checkState(lines.remove(line));
            dispatchEvent(Event.withSecond(line, this));
        }
    }
}
