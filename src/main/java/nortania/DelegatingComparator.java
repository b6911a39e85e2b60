package nortania;

public abstract class DelegatingComparator extends TextOnlyItemRenderer {
   public DelegatingComparator(String name) {
      super(name);
   }

   /**
    * Passes the direction straight on to compareItems.
    */
   public final int compare(Object o1, Object o2, boolean ascending) {
      return this.compareItems(o1, o2, ascending);
   }
}
