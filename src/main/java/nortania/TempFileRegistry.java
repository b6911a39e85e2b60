/*
 * Opens RandomAccessFile handles and records each in a static map keyed by File. A JVM shutdown
 * hook then closes every recorded handle and deletes its file. Opening the same File again
 * replaces the earlier entry.
 */
package nortania;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class TempFileRegistry
{
  private static final Map openFiles = new HashMap();

  static {
    // closes and deletes all registered files when the JVM exits
    Runtime.getRuntime().addShutdownHook(new Thread() {
      public final void run()
      {
        for (File file : (Set<File>)TempFileRegistry.getOpenFiles().keySet())
        {
          RandomAccessFile tmpFile = (RandomAccessFile)TempFileRegistry.getOpenFiles().get(file);
          try {
            // Close comes before delete, since an open handle can block deletion on some
            // platforms; an IOException from close skips the delete for that file.
            tmpFile.close();
            file.delete();
          } catch (IOException e) {
          }
        }
        super.run();
      }
    });
  }

  public static RandomAccessFile openTempFile(File file, String mode) throws FileNotFoundException
  {
    RandomAccessFile tmpFile = new RandomAccessFile(file, mode);
    openFiles.put(file, tmpFile);
    return tmpFile;
  }

  public static Map getOpenFiles()
  {
    return openFiles;
  }
}
