/*
 * Records the clickable expanders and the colored connecting polygons in the gap between two text
 * views, then paints them and routes clicks to them. Callers call reset, then add regions, and the
 * adapter paints and hit-tests the current set. Clicks and painting both convert each view's text
 * origin into panel coordinates, so scrolling moves the regions with the text.
 */
package nortania;

import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

// Handles clicks on and paints the regions in the gap between the left and right views.
public final class RegionMouseAdapter extends MouseAdapter
{
    private final CaretViewport   leftViewport;
    private final CaretViewport   rightViewport;
    private final JPanel            panel;
    private final List              expanders      = new ArrayList();
    private final List              polygons       = new ArrayList();
    /**
     * leftWidth is the right edge of the left expanders, and rightLeft is the left edge of the
     * right expanders. The polygons are drawn between these two edges.
     */
    private int                     leftWidth;
    private int                     rightLeft;
    private int                     yOffset;

    public RegionMouseAdapter(CaretViewport leftViewport, CaretViewport rightViewport, JPanel panel) {
        this.leftViewport = leftViewport;
        this.rightViewport = rightViewport;
        this.panel = panel;
    }

    /**
     * Only the first expander that reports a hit gets the event, and the search stops there.
     */
    public void mouseClicked(MouseEvent event) {
        int mx = event.getX();
        int my = event.getY();
        Point leftPos = SwingUtilities.convertPoint(this.leftViewport, 0, 0, this.panel);
        int leftOriginY = leftPos.y;
        Insets leftInsets = this.leftViewport.textArea.getInsets();
        int margin = this.leftViewport.getViewRect().y;
        // The text's y in panel coordinates is the viewport's offset plus the text area's top
        // inset minus the scroll position. For example, 30 + 2 - 100 gives -68.
        int leftViewY = leftOriginY + leftInsets.top - margin;
        Point rightPos = SwingUtilities.convertPoint(this.rightViewport, 0, 0, this.panel);
        int rightViewY = rightPos.y + this.rightViewport.textArea.getInsets().top - this.rightViewport.getViewRect().y;
        for (int i = 0; i < this.expanders.size(); i++) {
            ExpanderControl e = (ExpanderControl) this.expanders.get(i);
            if (e.hitTest(mx, my, leftViewY, rightViewY)) {
                e.handleMouse(event);
                return;
            }
        }
    }

    /**
     * rightLeft starts at the yOffset value and then only shrinks as right regions are added.
     */
    public void reset(int yOffset) {
        this.yOffset = yOffset;
        this.expanders.clear();
        this.polygons.clear();
        this.leftWidth = 0;
        this.rightLeft = yOffset;
    }

    public void addLeftRegion(int x, int y, int height, BaseAction action) {
        this.expanders.add(new ExpanderControl(x, y, height, action, true));
        // The width keeps 6 pixels on each side of the furthest expander. For example, left
        // regions at x = 4 and x = 10 give leftWidth 22.
        this.leftWidth = Math.max(this.leftWidth, 6 + x + 6);
    }

    public void addRightRegion(int x, int y, int height, BaseAction action) {
        this.expanders.add(new ExpanderControl(x, y, height, action, false));
        // This tracks the smallest x among the right expanders.
        this.rightLeft = Math.min(this.rightLeft, x);
    }

    public void addRowRegion(int leftStart, int leftEnd, int rightStart, int rightEnd, DiffColor color) {
        this.polygons.add(new PolygonPainter(leftStart, leftEnd, rightStart, rightEnd, color));
    }

    public void paintRegions(Graphics g) {
        // Y offsets of both views' text relative to the panel.
        Point leftPoint = SwingUtilities.convertPoint(this.leftViewport, 0, 0, this.panel);
        Point p1 = leftPoint;
        int chunksLeft = p1.y + this.leftViewport.textArea.getInsets().top - this.leftViewport.getViewRect().y;
        Point rightPoint = SwingUtilities.convertPoint(this.rightViewport, 0, 0, this.panel);
        Point p2 = rightPoint;
        int chunkRight = p2.y + this.rightViewport.textArea.getInsets().top - this.rightViewport.getViewRect().y;
        // Polygons are painted first, so the expanders drawn afterwards stay on top.
        for (int i = 0; i < this.polygons.size(); i++) {
            PolygonPainter p = (PolygonPainter) this.polygons.get(i);
            p.paint(g, this.leftWidth, this.rightLeft, this.yOffset, chunksLeft, chunkRight);
        }
        for (int i = 0; i < this.expanders.size(); i++) {
            ExpanderControl e = (ExpanderControl) this.expanders.get(i);
            e.paint(g, chunksLeft, chunkRight);
        }
    }
}
