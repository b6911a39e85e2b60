/*
 * Compares the left and right documents of a three-way view against the base document, and
 * optionally each of them against a change report, then reports the results to the controller in
 * two rounds. The line arrays are copied while the left, right and base document contents are all
 * locked, so the later block building runs on snapshots without holding those locks. The first
 * report carries only the raw blocks. The second carries the merged ranges and the match maps
 * derived from them. A cancel request only sets a flag, which execute turns into a
 * ComparisonException.
 */
package nortania;

import java.util.List;
import java.util.Map;

public final class DiffComparisonTask implements Recomparable, Listener, CancellableTask
{
  private final ViewState leftFile;
  private final ThreeWayLoadOptions rightFile;
  private final CompareController output;
  private final ResultSource comparisonOptions;
  private final boolean ignoreChanges;
  /**
   * Set by cancel and checked only by execute.
   */
  private boolean cancelled = false;

  public DiffComparisonTask(ViewState leftFile, ThreeWayLoadOptions rightFile, CompareController output,
    ResultSource comparisonOptions, boolean ignoreChanges)
  {
    this.leftFile = leftFile;
    this.rightFile = rightFile;
    this.output = output;
    this.comparisonOptions = comparisonOptions;
    this.ignoreChanges = ignoreChanges;
  }

  public void recompare()
    throws SyncException
  {
    List unco, unco2, blocksUnco, blocksLeft;
    List blocksRight = null, blocksBase = null;
    DiffLineSequences leftSets2, rightSets2;
    List rangesLeft;
    List rangesRight;

    ItemMatcher conflictItemsLeftFile = null;
    ItemMatcher conflictItemsRightFile = null;
    int start;

    // The three locks are always taken in the order left, right, base; any other code holding more
    // than one of them should keep this order so the two cannot wait on each other.
    synchronized (leftFile.leftDocument.content)
    {
      synchronized (leftFile.rightDocument.content)
      {
        synchronized (leftFile.baseDocument.content)
        {
          // The start index is read under the same locks as the documents so it matches the
          // snapshot.
          start = rightFile.startIndex;

          leftFile.baseDocument.content.getItems();

          leftSets2 = createLineSets(leftFile.leftDocument, leftFile.baseDocument);
          rightSets2 = createLineSets(leftFile.rightDocument, leftFile.baseDocument);
          // Without a change report the two report comparisons are skipped and their block lists
          // reach the controller as null.
          if (leftFile.changeReport != null)
          {
            conflictItemsLeftFile = createLineSet(leftFile.changeReport, leftFile.leftDocument, start);
            conflictItemsRightFile = createLineSet(leftFile.changeReport, leftFile.rightDocument, start);
          }
        }
      }
    }

    // Block lists are built outside the locks from the copied arrays; the task passes itself to
    // each builder.
    unco = new BlockBuilder(leftSets2, ignoreChanges, this).buildBlocks();
    blocksLeft = new BlockBuilder(rightSets2, ignoreChanges, this).buildBlocks();
    if (conflictItemsLeftFile != null)
      blocksRight = new BlockBuilder(conflictItemsLeftFile, ignoreChanges, this).buildBlocks();
    if (conflictItemsRightFile != null)
      blocksBase = new BlockBuilder(conflictItemsRightFile, ignoreChanges, this).buildBlocks();

    // The first report gives the controller the blocks before the slower range merging and
    // matching below.
    output.reportResults(unco, blocksLeft, blocksRight, blocksBase, this);

    Resolver resolver = comparisonOptions.getModel();

    rangesLeft = new RangeMerger(leftSets2, unco, resolver, this).computeChanges();

    // The right-side ranges are merged from the blocks of the right-against-base comparison.
    unco2 = blocksLeft;
    rangesRight = new RangeMerger(rightSets2, unco2, resolver, this).computeChanges();

    Map map1 = DiffTask.buildMatches(rangesLeft, leftSets2.leftNodes, leftSets2.rightNodes, comparisonOptions,
      this);
    Map map2 = DiffTask.buildMatches(rangesRight, rightSets2.leftNodes, rightSets2.rightNodes, comparisonOptions,
      this);

    // The report blocks are passed again unchanged, now together with the merged ranges and both
    // match maps.
    output.reportResultsWithMaps(rangesLeft, rangesRight, blocksRight, blocksBase, map1, map2, this);
  }

  /**
   * Throws only after cancel has been called and otherwise does nothing.
   */
  public void execute()
    throws ComparisonException
  {
    if (cancelled)
      throw new ComparisonException();
  }

  /**
   * Pairs the items of two documents with their stored indices; for example, items indexed 0, 1
   * and 2 give the index array {0, 1, 2}.
   */
  private static DiffLineSequences createLineSets(DiffDocument left, DiffDocument right)
  {
    TaggedItem leftElements[] = getLines(left);
    TaggedItem rightElements[] = getLines(right);
    int leftIndexes[] = getLineIndices(leftElements);
    int rightIndexes[] = getLineIndices(rightElements);
    return new DiffLineSequences(leftIndexes, rightIndexes, leftElements, rightElements);
  }

  /**
   * Pairs the document lines with the report lines; the report lines supply their own indices, so
   * each must have been given one through setValue.
   */
  private static ItemMatcher createLineSet(ChangeReportBuilder report, DiffDocument left, int startIndex)
  {
    List change = report.getEntries();
    TaggedItem elements[] = getLines(left);
    // Every report entry must be a ChangeReportLine; any other type fails the array copy.
    ChangeReportLine diffElements[] = (ChangeReportLine []) change.toArray(new ChangeReportLine[change.size()]);
    int leftIndexes[] = getLineIndices(elements);
    int rightIndexes[] = getTextIndices(diffElements);
    return new ItemMatcher(leftIndexes, rightIndexes, elements, diffElements, startIndex);
  }

  /**
   * Gets the contained elements as array.
   */
  private static TaggedItem[] getLines(DiffDocument pair)
  {
    List elements = pair.content.getItems();
    return (TaggedItem[]) elements.toArray(new TaggedItem[elements.size()]);
  }

  /**
   * Gets the indexes of the elements in the original list.
   */
  private static int[] getLineIndices(TaggedItem[] elements)
  {
    // Each element is cast to IndexedItem, so any other item type fails here with a
    // ClassCastException.
    int indexes[] = new int[elements.length];
    for (int i = 0; i < elements.length; i++)
    {
      IndexedItem element = (IndexedItem) elements[i];
      int index = element.index;
      // A negative index means the item was never placed in its list, and it fails the state
      // check.
      Checks.checkState(index >= 0);
      indexes[i] = index;
    }
    return indexes;
  }

  private static int[] getTextIndices(ChangeReportLine[] elements)
  {
    int indices[] = new int[elements.length];
    for (int i = 0; i < elements.length; i++)
    {
      ChangeReportLine value = elements[i];
      int index = value.index;
      // A report line whose index is still negative fails here.
      Checks.checkState(index >= 0);
      indices[i] = index;
    }
    return indices;
  }

  /**
   * Running the task is the same as recomparing; cancel has no effect on this path.
   */
  public void run() throws SyncException
  {
    recompare();
  }

  public void cancel()
  {
    cancelled = true;
  }
}
