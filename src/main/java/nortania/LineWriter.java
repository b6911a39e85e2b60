package nortania;

import java.io.IOException;

/**
 * Passes each line, followed by a newline, to a report builder.
 *
 */
public final class LineWriter extends LineProcessor {

   private final ChangeReportBuilder output;

   public LineWriter(ChangeReportBuilder result) {
      this.output = result;
   }

   public final void emitLine(StringBuffer currentLine, boolean atEof)
      throws IOException {
      // A newline is appended to every line, whatever the atEof value.
      this.output.addEntry(currentLine + "\n");
   }

}
