/*
 * Finds an editor offset for a block node. It uses the node's own line range if the node has one,
 * otherwise the nearest sibling that has lines. findNextOffset uses LineMetrics.lineAt on the
 * node's range or LineMetrics.lineEnd on an earlier sibling's range. findPreviousOffset uses
 * lineEnd on the node's own range or lineAt on a later sibling's range.
 */
package nortania;

public final class OffsetSearch {
  
  public static int findNextOffset(TextEditor editor, BlockNode element) {
    DiffDocument document = editor.getTextDocument();
    ColumnPair lineRange = BlockLineRange.lineRange(document, element.getSelf());
    if (lineRange != null) {
      return LineMetrics.lineAt(editor, lineRange);
    }
    BlockNode child = element;
    // Steps back through element.item's earlier siblings one at a time, and returns 0 when none of
    // them has lines.
    do {
      child = element.item.previous(child);
      if (child == null) {
        return 0;
      }
      
      lineRange = BlockLineRange.lineRange(document, child.getSelf());
    } while (lineRange == null);
    
    return LineMetrics.lineEnd(editor, lineRange);
  }

  public static int findPreviousOffset(TextEditor editor, BlockNode element) {
    DiffDocument document = editor.getTextDocument();
    ColumnPair lineRange = BlockLineRange.lineRange(document, element.getSelf());
    if (lineRange != null) {
      return LineMetrics.lineEnd(editor, lineRange);
    }
    BlockNode leaf = element;
    do {
      // When no later sibling has lines, this falls back to findNextOffset, which searches the
      // earlier siblings instead.
      leaf = element.item.next(leaf);
      if (leaf == null) {
        return findNextOffset(editor, element);
      }
      
      lineRange = BlockLineRange.lineRange(document, leaf.getSelf());
    } while (lineRange == null);
    
    return LineMetrics.lineAt(editor, lineRange);
  }
}
