package nortania;

import java.text.Normalizer;

/**
 * File name helpers.
 */
public final class FileNames {
   private FileNames() {
   }

   /** The last segment of the path; the root gives "". */
   public static String getName(FilePath path) {
      return path.getName();
   }

   /**
    * Brings a name read from the file system into composed Unicode form; macOS reports names
    * decomposed, which would otherwise not match the same name typed or read elsewhere.
    */
   public static String normalize(String name) {
      // For example, "e" followed by a combining acute accent (two chars) becomes the single char
      // "é".
      return Normalizer.normalize(name, Normalizer.Form.NFC);
   }
}
