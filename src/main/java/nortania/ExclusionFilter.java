package nortania;

import java.util.Collections;
import java.util.List;

/**
 * Rejects a ChangeRange that matches or overlaps an entry of a sorted list of ranges ordered by
 * IntKeyComparator. Without a list, or when the list is not marked sorted, every range is
 * rejected.
 */
public final class ExclusionFilter {
   private final List items;
   private final boolean sorted;
   private final IntKeyComparator comparator;

   public ExclusionFilter(List items, boolean sorted) {
      this.items = items;
      this.sorted = sorted;
      this.comparator = new IntKeyComparator();
   }

   public final boolean isAccepted(ChangeRange range) {
      if (this.items != null && this.sorted) {
         int result;
         if ((result = Collections.binarySearch(this.items, range, this.comparator)) >= 0) {
            return false;
         } else {
            // Turns the binarySearch result into the insertion point: -3 gives 2, so items 1 and 2
            // are the only neighbours tested for overlap.
            result = -(result + 1);
            if (result > 0 && ChangeMerger.overlaps(range, (ChangeRange)this.items.get(result - 1), true)) {
               return false;
            } else {
               return result >= this.items.size() || !ChangeMerger.overlaps(range, (ChangeRange)this.items.get(result), true);
            }
         }
      } else {
         return false;
      }
   }
}
