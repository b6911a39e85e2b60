package nortania;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

/**
 * Extends the standard JDK BufferedReader with a readLine implementation
 * capable of filtering input on the fly.
 */
public final class FilteringLineReader extends BufferedReader {
  public String commentPrefix;
  public boolean skipBlank;
  public boolean trimLines;

  public FilteringLineReader(Reader in) {
    super(in);
  }

  /**
   Read a single text line, optionally trimming it and skipping empty lines and lines
   starting with the comment prefix.
   @return A String containing the contents of the line, not including any
     line-termination characters.  If EOF is reached returns null
   */
  @Override
  public final String readLine() throws IOException {
    // Loops until a line passes every filter, or end of input. Trimming comes first, so an
    // indented comment or a whitespace-only line is also skipped when trimming is on.
    while (true) {
      String line = super.readLine();
      if (line == null) {
        return null;
      }
      if (trimLines) {
        line = line.trim();
      }
      if (skipBlank && line.length() == 0) {
        continue;
      }
      if (commentPrefix != null && line.startsWith(commentPrefix)) {
        continue;
      }
      return line;
    }
  }
}
