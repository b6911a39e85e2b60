/*
 * Holds two process-wide static directories. The base directory is set once, its folders are
 * created, and relative names are resolved against it. The temp directory is created with a lock
 * on first use, and temporary files are created inside it and marked for deletion on exit.
 * IOExceptions are rethrown unchecked.
 */
package nortania;

import java.io.File;
import java.io.IOException;

/**
 * Defines base directories used by application components.
 */
public final class AppDirectories {
  private static File tempDir;
  private static File baseDir;

  public static File getBaseDir() {
    return baseDir;
  }

  public static void setBaseDir(File dir) {
    Checks.checkNotNull(dir);
    // A second call fails this state check, so the base directory can be assigned only once.
    Checks.checkState(baseDir == null);
    AppDirectories.baseDir = dir;
    dir.mkdirs();
  }

  public static File resolveInBaseDir(String s) {
    // Before setBaseDir runs, baseDir is null and the name resolves as a plain relative path.
    return new File(baseDir, s);
  }

  public static File getTempDir() {
    try {
      if (tempDir == null)
        tempDir = FileUtil.createLockedTempDirectory("nortania", null, null);
    }
    catch (IOException e) {
      throw new UncheckedException(e);
    }
    return tempDir;
  }

  public static File createTempFile(String prefix, String suffix) {
    File file;
    try {
      file = File.createTempFile(prefix, suffix, getTempDir());
    }
    catch (IOException e) {
      throw new UncheckedException(e);
    }
    // The file is removed when the JVM exits normally, so callers need not delete it themselves.
    file.deleteOnExit();
    return file;
  }

  private AppDirectories() {
  }

}
