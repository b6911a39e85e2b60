package nortania;

import java.io.IOException;
import java.io.Writer;

/**
 * Writable that writes nothing.
 */
public final class EmptyTextWritable implements TextWritable {
  /**
   * Does nothing, so a caller gets empty output without having to check for null.
   */
  @Override
  public final void writeTo(Writer out) throws IOException {
    //do nothing
  }
}
