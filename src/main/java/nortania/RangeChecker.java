package nortania;

/**
 * Checks ranges given by offsets.
 *
 */
public interface RangeChecker {

   /**
    * Returns 'true' if the range [fromOffset,toOffset] overlaps with the checked ranges.
    */
   boolean overlapsRange(int fromOffset, int toOffset) throws SyncException;

   /**
    * Returns 'true' if the range [fromOffset,toOffset] lies entirely within the checked ranges.
    */
   boolean containsRange(int fromOffset, int toOffset) throws SyncException;
}
