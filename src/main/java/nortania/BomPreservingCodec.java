/*
 * Opens readers and writers for text and keeps a UTF-16 byte order mark that was seen on read, so
 * the same mark and encoding are written back. openReader reads the first two bytes. On FF FE or
 * FE FF it decodes the rest as UTF-16LE or UTF-16BE with the mark consumed. Otherwise it pushes
 * the bytes back and hands the stream to the inner reader factory. The detected charset is
 * instance state, so openWriter follows whichever openReader call came last. With detection off,
 * both directions go straight to the wrapped factories.
 */
package nortania;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PushbackInputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

/**
 * Reader/writer factory that detects and preserves UTF-16 byte order marks.
 */
public final class BomPreservingCodec implements CombinedHandler {
  private final ReaderFactory innerFilter;
  private final WriterFactory outerFilter;
  private final TextWritable closer;
  private final boolean detectBom;

  private String detectedCharset;

  /**
   * Returns a detecting wrapper for reading only; the writer factory and closer are left null.
   */
  public static ReaderFactory wrap(ReaderFactory innerFilter) {
    Checks.checkNotNull(innerFilter);
    return new BomPreservingCodec(innerFilter, null, null, true);
  }

  public static BomPreservingCodec create(
    ReaderFactory innerFilter, WriterFactory outerFilter, TextWritable closer, boolean detectBom) {
    Checks.checkNotNull(innerFilter);
    Checks.checkNotNull(outerFilter);
    Checks.checkNotNull(closer);
    return new BomPreservingCodec(innerFilter, outerFilter, closer, detectBom);
  }

  private BomPreservingCodec(ReaderFactory innerFilter, WriterFactory outerFilter, TextWritable closer, boolean detectBom) {
    this.innerFilter = innerFilter;
    this.outerFilter = outerFilter;
    this.closer = closer;
    this.detectBom = detectBom;
  }

  public Reader openReader(InputStream in) throws IOException {
    // Cleared first, so a stream without a mark leaves no charset from an earlier read for
    // openWriter to reuse.
    detectedCharset = null;
    if (!detectBom) {
      return innerFilter.openReader(in);
    }

    // Two bytes of pushback capacity let both peeked bytes go back onto the stream.
    PushbackInputStream bufIn = new PushbackInputStream(in, 2);

    int byte0 = bufIn.read();
    if (byte0 >= 0) {
      int byte1 = bufIn.read();
      if (byte1 >= 0) {
        // If a UTF-16 charset is unavailable, the catch falls through and the bytes are pushed
        // back as if no mark had been found.
        try {
          if (byte0 == 0xFF && byte1 == 0xFE) {
            Reader r = new InputStreamReader(bufIn, "UTF-16LE");
            detectedCharset = "UTF-16LE";
            return r;
          }
          else if (byte0 == 0xFE && byte1 == 0xFF) {
            Reader r = new InputStreamReader(bufIn, "UTF-16BE");
            detectedCharset = "UTF-16BE";
            return r;
          }
        }
        catch (UnsupportedEncodingException ignored) {
        }
        // Pushback is last-in-first-out, so byte1 goes back before byte0 to keep the original
        // order; for a one-byte stream only byte0 is returned.
        bufIn.unread(byte1);
      }
      bufIn.unread(byte0);
    }

    // bufIn is passed rather than in, so the pushed-back bytes are read again by the inner reader.
    return innerFilter.openReader(bufIn);
  }

  public Writer openWriter(OutputStream rawOut) throws IOException {
    Writer writer;
    if (!detectBom)
      return outerFilter.openWriter(rawOut);

    // For example, after reading a stream that starts FF FE, this writes FF FE straight to rawOut
    // before any text passes through the UTF-16LE writer.
    if (detectedCharset != null) {
      try {
        writer = new OutputStreamWriter(rawOut, detectedCharset);
        if (CompareUtil.equalsNullSafe(detectedCharset, "UTF-16LE")) {
          rawOut.write(0xFF);
          rawOut.write(0xFE);
          return writer;
        }
        else if (CompareUtil.equalsNullSafe(detectedCharset, "UTF-16BE")) {
          rawOut.write(0xFE);
          rawOut.write(0xFF);
          return writer;
        }
        else {
          return writer;
        }
      }
      catch (UnsupportedEncodingException ignored) {
      }
    }

    // Reached when no mark was detected or the charset could not be opened, so the outer factory
    // chooses the encoding.
    writer = outerFilter.openWriter(rawOut);
    return writer;
  }

  public void writeTo(Writer writer) throws IOException {
    // Delegates to closer, which is null for instances made by wrap.
    closer.writeTo(writer);
  }

}
