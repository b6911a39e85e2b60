/*
 * Static helpers that load a file into a document writer, copy one document's lines into another
 * under an edit group while reporting progress, and compare a location's change with an entry.
 */
package nortania;

import java.io.File;
import java.io.IOException;

/**
 * Reusable functions used in different file operations.
 *
 */
public abstract class FileOps {

   public static void readFile(File file, DocumentWriter writer,
                               ReaderFactory readerFact,
                               ProgressSink progress) throws IOException {
      // A null file, or one that is not a regular file such as a directory or a missing path, is
      // skipped with no progress message.
      if (file == null) {
         return;
      }
      if (!file.isFile()) {
         return;
      }

      progress.display(Localizer.localize("Reading file '"
                             + file.getAbsolutePath() + "'"));
      // The stream is wrapped so that reading reports progress to the same sink that shows the
      // message.
      writer.read(readerFact.openReader(ProgressInputStream
                                                  .open(file, progress)));
   }

   /**
    * Copies all lines from leftDoc to rightDoc, each without its last character.
    */
   public static void copyEntries(DiffDocument leftDoc, final DiffDocument rightDoc,
                                  final BlockNode editGroup,
                                  File file,
                                  ProgressSink progressSink) {
      if (file != null) {
         progressSink.display("Refreshing '" + file.getAbsolutePath() + "'");
      }
      TextBlockRoot left = leftDoc.content;
      // Holding the left content's lock keeps the line count and the lines consistent while
      // copying.
      synchronized (left) {
         final int num = left.getLineCount();
         for (int i = 0; i < num; i++) {
            TextLine line = left.getLine(i);
            // Drops each line's last character, so "abc\n" becomes "abc"; each line needs at least
            // one character.
            rightDoc.applyChange(line.getText().subSequence(0, line.getText().length() - 1).toString(),
               editGroup);
            // Reports the fraction done; for example, index 4 of 10 lines gives 5/10 = 0.5.
            progressSink.accept(((double)(i + 1)) / num);
         }
      }

   }

   public static Flags compareEntries(FileLocation leftLoc,
                                      LocationState rightEntry) {

      LocationState leftEntry = leftLoc.getChange(rightEntry);
      if (leftEntry == null) {
         return new Flags(false, false);
      }

      // The second flag is true only when rightEntry is non-null and both filters match under the
      // null-safe comparison; the first flag only marks that a change was found.
      boolean decode = rightEntry != null && CompareUtil.equalsNullSafe(leftLoc.filter, rightEntry.filter);
      return new Flags(true, decode);

   }

}
