package nortania;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

/**
 * File utility functions.
 *
 */
public final class FileUtil {

   /**
    * Fixed once at class load, so every file name comparison follows the platform's case rule.
    */
   public static final boolean caseInsensitive = Platform.isWindows();

   /**
    * Creates a temporary dir.
    * @return a new File.
    */
   private static File createTempDirectory(File tempDir, String prefix, String suffix) throws IOException {
      // A unique temporary file is created and then swapped for a directory of the same name; the
      // results of delete and mkdirs are not checked.
      File t = File.createTempFile(prefix, suffix, tempDir);
      t.delete();
      t.mkdirs();
      return t;
   }

   /**
    * Creates a temporary directory which is deleted after the application shuts down.
    * A lock file inside the directory is kept open until shutdown.
    *
    * @return a new File object for the temporary directory.
    * @throws IOException if the temporary directory cannot be created.
    */
   public static File createLockedTempDirectory(final String prefix, final String suffix,
                                                File parentDir)
      throws IOException {
      final File tempDir = createTempDirectory(parentDir, prefix, suffix);
      File lockFile = new File(tempDir, "__________lock_______");
      // The open stream holds the lock file until shutdown, when it is closed before the directory
      // is deleted.
      FileOutputStream fout = new FileOutputStream(lockFile);
      final FileOutputStream lockStream = fout;

      Runtime.getRuntime().addShutdownHook(
         new Thread(
            new StringBuffer("TempDirectoryWiper - ").append(
               tempDir.getAbsolutePath()).toString()
         ) {

            public final void run() {
               try {
                  lockStream.close();
               } catch (IOException ignored) {
                  // The directory is deleted anyway.
               }
               // Runs at JVM shutdown, so the directory survives only while the application runs.
               FileUtil.deleteRecursively(tempDir);
            }
         }
      );

      return tempDir;
   }

   /**
    * Deletes the directory denoted by dir along with its content recursively.
    */
   public static boolean deleteRecursively(final File dir) {
      if ((dir == null) || ( !dir.isDirectory())) {
         return false;
      }

      // Subdirectories are emptied before the directory itself is deleted, because File.delete
      // fails on a non-empty directory.
      Collection listedFiles = listFiles(dir);
      for (Iterator iterator = listedFiles.iterator(); iterator.hasNext();) {
         File file = (File)iterator.next();
         if (file.isDirectory() && !Files.isSymbolicLink(file.toPath())) {
            deleteRecursively(file);
         } else {
            file.delete();
         }
      }
      return dir.delete();
   }

   /**
    * Returns true if the canonical path of this file differs from its absolute
    * path, e.g. for a symbolic link.
    */
   public static boolean isSymbolicLink(File file) {
      try {
         // Relative parts such as "." or ".." also make the two paths differ, so this is true for
         // more than links.
         String path = file.getCanonicalPath();
         String file_path = file.getAbsolutePath();
         if ( !file_path.equals(path)) {
            return true;
         }
      } catch (IOException unlikely) {
         // treated as no link
      }
      return false;
   }

   /**
    * This method ranks the name strings according to their natural ordering. In
    * particular, comparison operations between 'Abcd' and 'abcd' will yield a
    * non-zero (non-equal) results if the underlying file system is a 'case
    * sensitive' one.
    *
    * @param s1 one object to be compared
    * @param s2 the other object to be compared
    */
   public static int compareFileNames(String s1, String s2) {
      int ic = s1.compareToIgnoreCase(s2);
      // On case-sensitive systems names equal apart from case are still ordered, so "Abcd" and
      // "abcd" never compare as 0.
      if ( !caseInsensitive && (ic == 0)) {
         return s1.compareTo(s2);
      } else {
         return ic;
      }
   }

   /**
    * This method is used to identify (potentially) identical file names.
    * According to the characteristics of the underlying file systems, this
    * might be different from string equivalence. It only returns 'true' if s1
    * and s2 denote an identical file on the current platform.
    *
    * @return true if and only if s1 denotes an identical file to s2 on the
    *         current platform.
    */
   public static boolean equalsFileNames(String s1, String s2) {
      if (caseInsensitive) {
         return s1.equalsIgnoreCase(s2);
      } else {
         return s1.equals(s2);
      }
   }

   public static String normalizeCase(String s) {
      if (caseInsensitive) {
         return s.toLowerCase();
      } else {
         return s;
      }
   }

   private static String withTrailingSeparator(String p) {
      if (p.endsWith(File.separator) || p.endsWith("/")) {
         return p;
      } else {
         return new StringBuffer(p).append(File.separatorChar).toString();
      }
   }

   /**
    * Removes a trailing separator from the path if present.
    */
   public static String withoutTrailingSeparator(String p) {
      if (p.endsWith(File.separator) || p.endsWith("/")) {
         // Assumes the trailing separator has the same length as File.separator, which holds for
         // both "/" and "\".
         return p.substring(0, p.length() - File.separator.length());
      } else {
         return p;
      }
   }

   public static void copyStream(final InputStream in, final OutputStream out) throws IOException {
      try {

         byte[] buff = new byte[65536];

         while (true) {
            int r = in.read(buff);
            // Treats both end of stream and a zero-length read as the end of the copy.
            if (r <= 0) {
               break;
            }
            out.write(buff, 0, r);
         }
      } finally {
         // Flushes even when reading fails, so bytes already written reach the stream.
         out.flush();
      }

   }

   public static void copyFile(File from, File to) throws IOException {
      FileInputStream fi = new FileInputStream(from);
      try {
         FileOutputStream fo = new FileOutputStream(to);
         try {
            copyStream(fi, fo);
         } finally {
            // Closes the output before the input; each stream closes even if the other step
            // throws.
            fo.close();
         }
      } finally {
         fi.close();
      }
   }


   /**
    * This function will create 'dest' if necessary.
    */
   public static void downloadFile(URL source, File dest) throws IOException {

      InputStream in = source.openStream();
      try {
         FileOutputStream out = new FileOutputStream(dest);
         try {
            copyStream(in, out);
         } finally {
            out.close();
         }
      } finally {
         in.close();
      }
   }


   /**
    * The platform default encoding as canonically returned by the
    * InputStreamReader.getEncoding()
    *
    * @return the canonical string name of the platform default encoding.
    */
   public static String defaultEncoding() {
      // Reads the encoding from a reader over an empty stream, which gives the canonical name of
      // the platform default.
      InputStreamReader isr = new InputStreamReader(new EmptyInputStream());
      return isr.getEncoding();
   }

   /**
    * An idempotent implementation of java.io.File.mkdirs.
    *
    * @param dir the directory file to create
    * @exception IOException if the file exists and is not a directory, or creation
    *                        failed
    */
   public static void ensureDirectory(final File dir) throws IOException {
      if (dir.isDirectory()) {
         return;
      }

      if (dir.isFile()) {
         throw new IOException("Could not create directory '"
                               +
                               dir.getAbsolutePath() + "' because there already "
                               +
                               "exists a file with same name.");

      }

      // A failed mkdirs is an error, but an existing directory already returned early, so repeated
      // calls are harmless.
      if ( ! dir.mkdirs()) {
         throw new IOException("Could not create directory '"
                               +
                               dir.getAbsolutePath() + "'.");
      }

   }


   private static Collection listNames(final File dir) {
      String[] files = dir.list();

      // list returns null for a non-directory or an I/O error, which is treated as an empty
      // directory.
      if (files == null) {
         return Collections.EMPTY_LIST;
      }

      Collection result = new ArrayList(files.length);
      for (int i = 0; i < files.length; i++) {
         result.add(FileNames.normalize(files[i]));
      }

      return result;
   }


   /**
    * Returns a Collection of File objects
    *
    * @param directory the directory to search.
    */
   public static Collection listFiles(File directory) {
      Collection names = listNames(directory);
      Collection result = new ArrayList(names.size());
      for (Iterator iter = names.iterator(); iter.hasNext();) {
         String name = (String)iter.next();
         result.add(new File(directory.getPath(), name));
      }
      return result;
   }

   public static boolean isHiddenFile(File file) {

      if (Platform.isMacOs()) {

         // A trailing separator lets a directory named like "x.app" match ".app/".
         String p = file.isDirectory() ? withTrailingSeparator(file.getPath()) : file.getPath();
         if (StringUtils.containsString(p, ".app/")) {
            return true;
         }
      }

      if (Platform.isUnixFileSystem()) {
         return file.getName().startsWith(".");
      }

      // A name of length zero, such as a drive root, is never treated as hidden.
      if (Platform.isWindows() && (file.getName().length() == 0)) {
         return false;
      }

      return file.isHidden();
   }

}
