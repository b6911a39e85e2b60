/*
 * Finds diff paths by walking the comparison backwards from the ends of both sequences, with
 * distances counted from the ends.
 */
package nortania;

/**
 * LCS with greedy algorithm.
 */
public final class ReverseDiffPathFinder extends LineMapper
{
  private int diagonal;
  private int sizeA;
  private int sizeB;

  public ReverseDiffPathFinder(int lengthA, int lengthB)
  {
    // One array slot is reserved per diagonal, so the array size is the sum of both lengths.
    super(new OffsetArray(lengthA + lengthB));
  }

  /**
   * Determines the end of a path.
   */
  public final int findEnd(OffsetArray array, int lineD, int distance)
  {
    // At the lower edge of the band, or when the upper neighbour has moved no further back than
    // the lower one, it steps from the upper neighbour's position minus one; otherwise it
    // continues from the lower neighbour's position.
    if (lineD - diagonal != distance && (lineD - diagonal == -distance || array.get(lineD + 1) <= array.get(lineD - 1)))
      return array.get(lineD + 1) - 1;
    else
      return array.get(lineD - 1);
  }

  /**
   * Follows the diagonal backwards while the lines match.
   */
  public final int processChunk(DiffSource source, int x, int y)
    throws SyncException
  {
    // Stops at the first mismatch or when either index reaches zero, and returns the first index
    // where it stopped.
    for (; x > 0 && y > 0 && source.matches(x, y); x--, y--)
    {
    }
    return x;
  }

  public final void apply(DiffSource source, OffsetArray array)
  {
    sizeA = source.getLeftCount();
    sizeB = source.getRightCount();
    // The search is centred on the diagonal ending at both ends; for 5 and 3 lines the diagonal is
    // 2, and the slot before it starts at 5.
    diagonal = sizeA - sizeB;
    array.offset = diagonal;
    array.set(diagonal - 1, sizeA);
  }

  public final int getDistance(int row)
  {
    // Counts the lines left after the given row on both sides; for sizes 5 and 3 with a row mapped
    // to 4 and 2, the distance is 1 plus 1, or 2.
    return (sizeA - mapIndex(row)) + (sizeB - mapOffset(row));
  }

}
