/*
 * Decides whether two files differ, using timestamps and lengths as a shortcut before a
 * FileContentDetector created with 1024 compares contents; loadFile always reports NONE.
 */
package nortania;

import java.io.File;
import java.io.IOException;

public final class TimestampFileComparator implements FileContentClassifier {
  private final long modifiedSince;
  private final FileContentClassifier delegate;

  public TimestampFileComparator(long modifiedSince) {
    this.delegate = new FileContentDetector(1024);
    this.modifiedSince = modifiedSince;
  }

  public ContentType loadFile(File fileFactory) {
    return ContentType.NONE;
  }

  public FileComparison compareFiles(File left, File right, ProgressSink progressor)
      throws IOException {
    long leftTimestamp = left.lastModified();
    long rightTimestamp = right.lastModified();
    // Example with a cutoff of 1000: stamps 900 and 950 give UNCHANGED without reading either
    // file, while 900 and 1200 go on to the next test; lastModified returns 0 for a missing file.
    if (leftTimestamp < modifiedSince && rightTimestamp < modifiedSince) {
      return FileComparison.UNCHANGED;
    } else {
      // Equal length and equal timestamp also count as unchanged, and any other pair is compared
      // by content.
      if (left.length() == right.length() && leftTimestamp == rightTimestamp) {
        return FileComparison.UNCHANGED;
      } else {
        return delegate.compareFiles(left, right, progressor);
      }
    }
  }
}
