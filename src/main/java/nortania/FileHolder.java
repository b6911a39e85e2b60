/*
 * Wraps one File, possibly null, and getFile returns it unchanged; the declared IOException is
 * never thrown here.
 */
package nortania;

import java.io.File;
import java.io.IOException;

/**
 * Very simple file holder.
 */
public final class FileHolder {

   private final File file;

   public FileHolder(final File file) {
      this.file = file;
   }

   public final File getFile() throws IOException {
      return this.file;
   }

}
