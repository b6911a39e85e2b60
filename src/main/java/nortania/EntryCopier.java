/*
 * Copies a list of DiffRegion entries into a new ArrayList, building a fresh region from each
 * entry's four bounds so the copies are separate objects.
 */
package nortania;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class EntryCopier {
  
  public static List copyList(List entries) {
    List result = new ArrayList();
    for (Iterator i = entries.iterator(); i.hasNext(); ) {
      // Every element must be a DiffRegion, or this cast throws ClassCastException.
      DiffRegion entry = (DiffRegion)i.next();
      result.add(copyEntry(entry));
    }
    
    return result;
  }

  private static DiffRegion copyEntry(DiffRegion entry) {
    return new DiffRegion(entry.startA, entry.endA, entry.startB, entry.endB);
  }
}
