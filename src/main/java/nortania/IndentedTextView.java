/*
 * Line view that draws a diff document's text shifted right by a line gutter and paints it through
 * a SegmentPainter with overlay and selection highlighting. Each mapping between model and view
 * adds or subtracts the gutter width, so positions, preferred width and mouse hits stay aligned
 * with the drawn text. drawLine sets the painter's origin and the paint chain's overlay for the
 * current line before the base class paints its segments. The painter is created in updateMetrics,
 * so that must have run before drawLine or either paint method. getRect records each line's left
 * edge, which nextTabStop uses as the origin for tab stops.
 */
package nortania;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.Position;
import javax.swing.text.Segment;

/**
 * Text editor view with tab handling.
 */
public final class IndentedTextView extends BasicLineView implements RenderContext {
  public final EditorSettings editorSettings;
  private final SelectionHighlightPainter highlight;
  private final PaintChain paintChain;
  private SegmentPainter painter;
  /**
   * Left edge of the last rectangle from getRect, used as the origin for tab stops.
   */
  private int tabBase;

  public IndentedTextView(EditorSettings editorSettings, Element elem) {
    super(elem);
    Checks.checkNotNull(editorSettings);
    this.editorSettings = editorSettings;
    highlight = new SelectionHighlightPainter();
    paintChain = new PaintChain(highlight);
  }

  public float getPreferredSpan(int axis) {
    Element documentRoot = getDocument().getDefaultRootElement();
    // An empty document reports no size at all, not even the gutter width.
    if (documentRoot.getElementCount() == 0) return 0;

    int extra;
    if (axis == 0) { // X-axis
      // Only the horizontal span grows by the gutter; the height is unchanged.
      extra = editorSettings.getLineGutter().getWidth(this);
    }
    else { // Y-axis
      extra = 0;
    }
    return super.getPreferredSpan(axis) + extra;
  }

  public Shape modelToView(int pos, Shape alloc, Position.Bias bias) throws BadLocationException {
    Element documentRoot = getDocument().getDefaultRootElement();
    // With no lines there is no position to map, so any offset is rejected.
    if (documentRoot.getElementCount() == 0) throw new BadLocationException("", pos);

    Rectangle r = (Rectangle) super.modelToView(pos, alloc, bias);
    r.x += editorSettings.getLineGutter().getWidth(this);
    return r;
  }

  public int viewToModel(float x, float y, Shape alloc, Position.Bias[] bias) {
    // Removing the gutter width first makes a click at the text's left edge map to the line start,
    // as the base view expects.
    x -= editorSettings.getLineGutter().getWidth(this);
    return super.viewToModel(x, y, alloc, bias);
  }

  public int getIndentWidth() {
    return editorSettings.getTabSize();
  }

  public float nextTabStop(float x, int tabOffset) {
    // Tab stops are the tab size in columns times the width of 'm'; for example, size 4 and width
    // 8 give 32 px, so with tabBase 10 and x 50 the next stop is 74.
    int fontWidth = metrics.charWidth('m');
    int tabSize = getIndentWidth() * fontWidth;
    // A tab size of 0 would divide by zero, so the tab then takes no space.
    if (tabSize == 0)
      return x;
    int tabNumber = ((int) x - tabBase) / tabSize;
    return tabBase + ((tabNumber + 1) * tabSize);
  }

  public void drawLine(int line, Graphics g, int x, int y) {
    TextLine lineElement = (TextLine) getElement().getElement(line);

    DiffLineColorProvider session = getDiffDocument().session;
    int offset = editorSettings.getLineGutter().getWidth(this);
    // The painter needs the gutter offset as its origin before the base class paints this line's
    // segments.
    painter.originX = offset;

    LinePainter.paintRow(this, g, lineElement, y);

    // Operations for this line are set on the shared paint chain, so segment painting during
    // super.drawLine highlights only this line's changes.
    paintChain.overlay = session.getOperationsFor(lineElement);
    super.drawLine(line, g, x + offset, y);
    LinePainter.paintBorders(this, g, lineElement, y);
  }

  public void updateMetrics() {
    super.updateMetrics();
    // The painter is rebuilt with each metrics change, so it always measures with the current
    // font.
    painter = new SegmentPainter(getMetrics(), this, editorSettings.isShowingWhiteSpaces(),
      editorSettings.getTextColor(), editorSettings.getLineNumberColor());
  }

  public int paintSegment(Graphics g, int x, int y, int p0, int p1) throws BadLocationException {
    g.setColor(getContainer().getForeground());
    Document doc = getDocument();
    Segment segment = new Segment();
    doc.getText(p0, p1 - p0, segment);

    // Unselected text clears the selection colour left in the shared highlight from a previous
    // segment.
    highlight.color = null;
    x = painter.paintSegment(segment, x, y, g, p0, paintChain);

    return x;
  }

  public int paintSelectedSegment(Graphics g, int x, int y, int p0, int p1)
    throws BadLocationException {
    g.setColor(getContainer().getForeground());
    Document doc = getDocument();
    Segment segment = new Segment();
    doc.getText(p0, p1 - p0, segment);

    TextEditor host = (TextEditor) getContainer();
    boolean selectionVisible = host.getCaret().isSelectionVisible();
    // The selection colour is used only while the caret shows the selection; otherwise selected
    // text is painted like plain text.
    highlight.color = selectionVisible ? host.getSelectionColor() : null;
    x = painter.paintSegment(segment, x, y, g, p0, paintChain);

    return x;
  }

  public Rectangle getRect(Shape alloc, int offset) {
    Rectangle r = super.getRect(alloc, offset);
    // Recorded as a side effect, so tab stops line up with the start of the line currently being
    // laid out.
    tabBase = r.x;
    return r;
  }

  public DiffDocument getDiffDocument() {
    return (DiffDocument) getDocument();
  }

  public FontMetrics getMetrics() {
    return metrics;
  }
}
