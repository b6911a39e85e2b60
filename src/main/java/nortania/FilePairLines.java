/*
 * Reads two optional file sources into line lists for a side-by-side comparison, and records
 * whether each side exists. Both sources are first checked for binary content; if either looks
 * binary, each present side gets one status line from compareBinary instead of its text. A null
 * source yields no lines and counts as absent, and a read failure leaves that side empty and
 * marked absent.
 */
package nortania;

import java.io.BufferedInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads the lines of two file sources for comparison; if either source
 * is detected as binary, both sides get a short placeholder line instead.
 */
public final class FilePairLines {

  public final List leftLines;
  public final List rightLines;

  private static final LoggerFacade log
      = LoggerFactory.getLogger("sc.filecompare");

  public FilePairLines(
      ReaderFactory leftReaderFactory,
      ReaderFactory rightReaderFactory,
      FileSource leftSource, FileSource rightSource,
      Dialogs dialogs
  ) {
    // Short-circuit: when the left source looks binary, the right one is not opened, so it raises
    // no warning dialog.
    if (isBinary(leftReaderFactory, leftSource, dialogs)
        || isBinary(rightReaderFactory, rightSource, dialogs)) {
      this.leftLines = new ArrayList();
      this.rightLines = new ArrayList();
      compareBinary(leftSource, rightSource);
      // In the binary case existence depends only on a non-null source, even if that side could
      // not be read.
      this.leftExists = leftSource != null;
      this.rightExists = rightSource != null;
      return;
    }
    boolean existsLeft = false;
    List left;
    try {
      left = readLines(leftSource, leftReaderFactory);
      // Set only after readLines returns, so an IOException leaves the side marked as not
      // existing.
      existsLeft = leftSource != null;
    }
    catch (IOException ex) {
      left = Collections.EMPTY_LIST;
    }
    boolean existsRight = false;
    List right;
    try {
      right = readLines(rightSource, rightReaderFactory);
      existsRight = rightSource != null;
    }
    catch (IOException ex) {
      right = Collections.EMPTY_LIST;
    }

    this.leftLines = left;
    this.rightLines = right;
    this.leftExists = existsLeft;
    this.rightExists = existsRight;
  }

  private void compareBinary(FileSource leftSource, FileSource rightSource) {
    final boolean equal = FileContentComparator.streamsEqual(leftSource,
                                                             rightSource);
    // Equal streams count only when both sources are present; for example, a left file and no
    // right file give the left list 'Binary Content' and leave the right list empty.
    if (equal && leftSource != null && rightSource != null) {
      this.leftLines.add("Binary Content: Equal");
      this.rightLines.add("Binary Content: Equal");
    }
    else {
      if (leftSource != null) {
        if (rightSource != null) {
          this.leftLines.add("Binary Content 1: Different");
        }
        else {
          this.leftLines.add("Binary Content");
        }
      }
      if (rightSource != null) {
        if (leftSource != null) {
          this.rightLines.add("Binary Content 2: Different");
        }
        else {
          this.rightLines.add("Binary Content");
        }
      }
    }
  }

  private static boolean isBinary(ReaderFactory readerFactory,
                                  FileSource fileSource,
                                  Dialogs dialogs) {
    // A missing side is treated as text, so the other side alone decides.
    if (fileSource == null) return false;

    try {
      final InputStream inputStream = fileSource.open();
      final Reader reader = readerFactory.openReader(
          new BufferedInputStream(inputStream));
      try {
        return BinaryDetector.looksBinary(reader, 524288);
      }
      finally {
        try {
          // Closing errors are ignored so they cannot replace the detector's result.
          reader.close();
        }
        catch (IOException ex) {}
      }
    }
    catch (FileNotFoundException ex) {
      // Open failures are shown to the user and then treated as non-binary, so the constructor
      // falls back to reading lines.
      log.warn("", ex);
      dialogs.showWarning("Can find '" + fileSource.toString() + "'.", "File Type Detector");
    }
    catch (IOException ex) {
      log.error("", ex);
      dialogs.showWarning("Can't access '" + fileSource.toString() + "': "
                          + ex.getMessage(), "File Type Detector");
    }
    return false;
  }

  private static List readLines(FileSource aSource, ReaderFactory aReaderFactory) throws IOException {
    if (aSource == null) {
      return Collections.EMPTY_LIST;
    }
    return new ReaderLoader().readList(aSource, aReaderFactory);
  }

  public final boolean leftExists;
  public final boolean rightExists;
}
