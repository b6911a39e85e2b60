package nortania;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * File input stream that reports the share of the file read so far to a progress sink.
 */
public final class ProgressInputStream extends FilterInputStream {
   private final ProgressSink progress;
   private final long length;
   private long position;

   /**
    * The length is read once when the file is opened; if the file grows later, the share is capped
    * by advance.
    */
   public static InputStream open(File file, ProgressSink progress) throws IOException {
      return new ProgressInputStream(new FileInputStream(file), file.length(), progress);
   }

   private ProgressInputStream(InputStream in, long length, ProgressSink progress) {
      super(in);
      Checks.checkNotNull(progress);
      this.length = length;
      this.progress = progress;
   }

   public final int read() throws IOException {
      int b = super.read();
      if (b >= 0) {
         advance(1);
      }
      return b;
   }

   public final int read(byte[] buffer, int offset, int count) throws IOException {
      int n = super.read(buffer, offset, count);
      // End of stream (-1) and empty reads (0) report nothing.
      if (n > 0) {
         advance(n);
      }
      return n;
   }

   public final long skip(long n) throws IOException {
      long skipped = super.skip(n);
      // A skip of 0 bytes still reports, repeating the current share.
      advance(skipped);
      return skipped;
   }

   /**
    * Marks are refused because reset would move the stream back without rewinding position.
    */
   public final boolean markSupported() {
      return false;
   }

   private void advance(long n) {
      position += n;
      // The file may grow while it is read, so the share is capped at 1.
      progress.accept(length > 0 ? Math.min(1.0, (double) position / length) : 1.0);
   }
}
