package nortania;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Links grid slots (columns or rows, possibly of different forms) so that they are measured
 * together and get the same size.
 */
public final class ColumnLayout {
  private final List entries = new ArrayList();
  private List flattened;

  public void addEntry(StretchSlot slot) {
    entries.add(slot);
    // Adding a slot drops the cached component list so the next call rebuilds it.
    invalidate();
  }

  /**
   * The components of all linked slots, collected once until the next invalidate.
   */
  public Collection getFlattened() {
    // Components added to a slot later are not seen until invalidate is called.
    if (flattened == null) {
      flattened = new ArrayList();
      for (Iterator it = entries.iterator(); it.hasNext();) {
        flattened.addAll(((StretchSlot) it.next()).getComponents());
      }
    }
    return flattened;
  }

  public void invalidate() {
    flattened = null;
  }
}
