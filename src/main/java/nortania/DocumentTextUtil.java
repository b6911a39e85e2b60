package nortania;

import javax.swing.text.BadLocationException;
import javax.swing.text.Segment;

public final class DocumentTextUtil {

  /**
   * Return a segment of the document as a Segment object
   *
   * @param offset the location in the document to fetch the
   * text.  0 is the start of the document.
   * @exception BadLocationException some part of the
   * given range was an invalid position in the model
   * @param txt the Segment object to retrieve the text into
   */
  public static void getSegment(DiffDocument document, int offset, int length, Segment txt)
             throws BadLocationException {

    if (offset < 0) {
      throw new BadLocationException("No line at offset "+offset, offset);
    }

    TextLine lineRef = document.content.getLeafAt(offset);
    if (lineRef == null) {
      throw new BadLocationException("Can't find line for offset "+offset, offset);
    }
    
    // Fast path: the requested text lies within a single line.
    if (lineRef.getStartOffset() <= offset && lineRef.getEndOffset() >= offset + length) {
      // The segment points into a fresh array of the line's text, so txt.offset is relative to the
      // line start.
      txt.array = lineRef.recompute().toCharArray();
      txt.offset = offset - lineRef.getStartOffset();
      txt.count = length;
    
    } else {
      // Text spanning several lines is concatenated into a new array starting at offset 0.
      copySegment(lineRef, offset, length, document.content, txt);
    }
  }

  public static String getText(DiffDocument document, int offset, int length) throws BadLocationException {
    Segment txt = new Segment();
    DocumentTextUtil.getSegment(document, offset, length, txt);
    return txt.toString();
  }

  /**
   * Copies line by line; length must reach zero or the next leaf lookup throws.
   */
  private static void copySegment(TextLine lineRef, int offset, int length, TextBlockRoot tree, Segment txt) throws BadLocationException {
    StringBuffer contents = new StringBuffer();
    while (length > 0) {
      int start = offset - lineRef.getStartOffset();
      // Takes the rest of the current line or the remaining length, whichever is smaller.
      int copyLength = Math.min(lineRef.getEndOffset() - offset, length);
      contents.append(lineRef.recompute().toCharArray(), start, copyLength);
      offset += copyLength;
      length -= copyLength;

      // Looks up the following line even after the last chunk, so the offset just past the range
      // must still resolve.
      lineRef = tree.getLeafAt(offset);
      if (lineRef == null) {
        throw new BadLocationException("Can't find line for offset "+offset, offset);
      }
    }
    txt.array = contents.toString().toCharArray();
    txt.offset = 0;
    txt.count = txt.array.length;
  }
}
