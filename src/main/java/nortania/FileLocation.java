package nortania;

import java.io.File;

/**
 * Decides whether a file and filter choice replaces an earlier LocationState. getChange returns a
 * fresh state when a file is set and there is no old state, forceNew is on, or the file or the
 * filter differs. In every other case, and whenever file is null, it returns null.
 */
public final class FileLocation {
   public final File file;
   public final NamedKey filter;
   private final boolean forceNew;

   public FileLocation(File file, NamedKey filter, boolean forceNew) {
      this.file = file;
      this.filter = filter;
      this.forceNew = forceNew;
   }

   public final LocationState getChange(LocationState old) {
      LocationState newPair;
      if (this.file == null) {
         newPair = null;
      } else if (old == null) {
         newPair = this.createDefault();
      } else if (this.forceNew) {
         newPair = this.createDefault();
      } else if (!CompareUtil.equalsNullSafe((Object)this.file, (Object)old.file)) {
         newPair = this.createDefault();
      } else if (!CompareUtil.equalsNullSafe(this.filter, old.filter)) {
         newPair = this.createDefault();
      } else {
         newPair = null;
      }

      return newPair;
   }

   private LocationState createDefault() {
      LocationState result;
      // A null filter is stored as NamedKey.empty(), so the new state never holds a null filter.
      if (this.filter != null) {
         result = new LocationState(this.file, this.filter);
      } else {
         result = new LocationState(this.file, NamedKey.empty());
      }

      return result;
   }
}
