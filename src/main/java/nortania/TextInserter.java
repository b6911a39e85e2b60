package nortania;

import java.util.List;

import javax.swing.text.BadLocationException;

/**
 * Inserts text at a document offset by rebuilding the affected line. insert finds the TextLine
 * that holds the offset, and splitLines joins that line's text with the inserted text and splits
 * the result into lines. insertLines then replaces the old line with them through
 * DiffDocument.applyChangeAt.
 */
public final class TextInserter {
   private final DiffDocument document;
   private final LineBlockProvider offsetHelper;
   private final int offset;
   private final String text;

   public static void insertLines(TextLine start, TextLine end, String[] lines, LineBlockProvider factory) {
      TextBlockRoot root;
      // The position of start is read before any removal, so the new lines go where the removed
      // run began.
      int index = (root = start.owner).indexOfChild(start);
      DiffDocument doc = (DiffDocument)start.owner.document;
      TextLine current = start;

      TextLine removed;
      // Removes start and every following line up to and including end.
      do {
         removed = current;
         current = Navigator.next(current);
         root.removeChild(removed);
      } while(removed != null && removed != end);

      for(int i = 0; i < lines.length; ++i) {
         // Line i goes to index + i, which keeps the new lines in order.
         doc.applyChangeAt(lines[i], factory.createNode(start), index + i);
      }

   }

   public TextInserter(DiffDocument document, LineBlockProvider offsetHelper, int offset, String text) {
      this.document = document;
      this.offsetHelper = offsetHelper;
      this.offset = offset;
      this.text = text;
   }

   public final void insert() throws BadLocationException {
      int lineStart = this.document.content.getLineStartOffset(this.offset);
      TextLine line;
      // An offset whose line cannot be found is reported as a BadLocationException carrying that
      // offset.
      if ((line = this.document.content.getChild(lineStart)) == null) {
         throw new BadLocationException((new StringBuffer()).append("Can't insert for offset ").append(this.offset).toString(), this.offset);
      } else {
         insertLines(line, line, splitLines(line, this.offset, this.text), this.offsetHelper);
      }
   }

   private static String[] splitLines(TextLine line, int offset, String text) {
      int local;
      // The offset must lie inside the line, end included: for a line that starts at 100 and has 5
      // characters, offsets 100 to 105 pass.
      Checks.checkState((local = offset - line.getStartOffset()) >= 0 && local <= line.getTextLength());
      String before = line.recompute().substring(0, local);
      String after = line.recompute().substring(local);
      StringBuffer buffer;
      (buffer = new StringBuffer()).append(before);
      buffer.append(text);
      buffer.append(after);
      List lines;
      int last = (lines = StringUtils.splitString(buffer.toString(), "\n", false)).size() - 1;
      // Joined text that ends in a newline leaves an empty last piece, which is dropped so that no
      // extra empty line is inserted.
      if (((String)lines.get(last)).length() == 0) {
         lines.remove(last);
      }

      return (String[])lines.toArray(new String[0]);
   }
}
