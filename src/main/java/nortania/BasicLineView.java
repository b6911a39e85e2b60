package nortania;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.PlainView;

/**
 * PlainView whose line drawing hooks are open to subclasses: text runs are painted by
 * paintSegment / paintSelectedSegment and line rectangles come from getRect.
 */
public abstract class BasicLineView extends PlainView {

    public BasicLineView(Element elem) {
        super(elem);
    }

    public abstract int paintSegment(Graphics g, int x, int y, int p0, int p1) throws BadLocationException;

    public abstract int paintSelectedSegment(Graphics g, int x, int y, int p0, int p1) throws BadLocationException;

    /**
     * PlainView calls this for unselected runs; the result is the x after the painted text.
     */
    protected int drawUnselectedText(Graphics g, int x, int y, int p0, int p1) throws BadLocationException {
        return paintSegment(g, x, y, p0, p1);
    }

    protected int drawSelectedText(Graphics g, int x, int y, int p0, int p1) throws BadLocationException {
        return paintSelectedSegment(g, x, y, p0, p1);
    }

    /** Rectangle of the given line within the allocation. */
    public Rectangle getRect(Shape alloc, int line) {
        // Must call the super method; calling lineToRect here would loop back into getRect
        // forever.
        return super.lineToRect(alloc, line);
    }

    /**
     * Routes PlainView's line lookups through getRect, so a subclass override moves painting and
     * positions.
     */
    protected Rectangle lineToRect(Shape alloc, int line) {
        return getRect(alloc, line);
    }
}
