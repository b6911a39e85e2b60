/*
 * Finds the first and last text lines that a block node owns in a document's line tree, and
 * returns them as a ColumnPair, or null when the node has no lines. lineRange checks that both
 * lines belong to the node and are in offset order, and that either both ends are found or neither
 * is.
 */
package nortania;

public final class BlockLineRange implements ColumnPair {
  private final TextLine startLine;
  private final TextLine endLine;

  /**
   * Tests only for the node's first line; the last line is not looked up here.
   */
  public static boolean hasLine(DiffDocument document, BlockNode node) {
    Checks.checkNotNull(node);
    TextBlockRoot tree = document.content;
    if (tree.getChildFor(node) != null) {
      return true;
    }
    
    return false;
  }

  public static ColumnPair lineRange(DiffDocument document, BlockNode node) {
    Checks.checkNotNull(node);
    TextBlockRoot tree = document.content;
    TextLine startLine = tree.getChildFor(node);
    TextLine endLine = tree.getLeafFor(node);
    if (startLine != null && endLine != null) {
      Checks.checkState(startLine.getStartOffset() <= endLine.getStartOffset());
      Checks.checkState(startLine.context == node);
      Checks.checkState(endLine.context == node);
      return new BlockLineRange(startLine, endLine);
    }
    
    // A node with one end found but not the other breaks the tree's consistency, so this check
    // fails instead of returning a half range.
    Checks.checkState(startLine == null);
    Checks.checkState(endLine == null);
    
    return null;
  }

  private BlockLineRange(TextLine startLine, TextLine endLine) {
    Checks.checkNotNull(startLine);
    Checks.checkNotNull(endLine);
    this.startLine = startLine;
    this.endLine = endLine;
  }
  
  public final TextLine first() {
    return startLine;
  }
  
  public final TextLine second() {
    return endLine;
  }
}
