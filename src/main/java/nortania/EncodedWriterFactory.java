/*
 * Opens character writers over byte streams using the encoding name given at construction, or the
 * platform default encoding when that name is null.
 */
package nortania;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

public final class EncodedWriterFactory implements WriterFactory {
  private final String encoding;

  public EncodedWriterFactory(String encoding) {
    this.encoding = encoding;
  }

  public final Writer openWriter(OutputStream out) throws IOException {
    if (this.encoding != null) {
      // OutputStreamWriter throws UnsupportedEncodingException, an IOException, when the name is
      // unknown.
      return new OutputStreamWriter(out, this.encoding);
    }
    
    return new OutputStreamWriter(out);
  }
}
