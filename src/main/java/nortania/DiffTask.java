/*
 * Runs one comparison of a session's left and right panes. It copies both panes' lines while
 * holding their locks and encodes them as index arrays. It then builds change blocks, merges them
 * into ranges, and matches the lines of equal-length ranges pair by pair. The ListCallback hears
 * twice: first the raw block list through onList, then the merged ranges with a line-to-match map
 * through onListWithMap. cancel sets a flag, execute throws ComparisonException once it is set,
 * and the task passes itself as the listener to every stage.
 */
package nortania;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class DiffTask
  implements CancellableTask, Listener
{
  /**
   * Only ranges flagged sameLength are matched, and their ends are inclusive, so start1 4 and end1
   * 6 give a length of 3. In the returned map, the left and right TextLine of each pair both point
   * to the same search result list.
   */
  public static Map buildMatches(
      final List result,
      final TextLine[] leftDocument,
      final TextLine[] rightDocument,
      final ResultSource source,
      final Listener listener )
    throws SyncException
  {
    Map matches = new HashMap();
    for( Iterator it = result.iterator(); it.hasNext(); ) {
      ChangeRange mapping = ( ChangeRange )it.next();
      if( mapping.sameLength ) {
        matchRange( matches, leftDocument, rightDocument,
          mapping.start1,
          mapping.start2,
          mapping.end1 - mapping.start1 + 1,
          mapping.end2 - mapping.start2 + 1,
          source,
          listener );
      }
    }
    return matches;
  }

  private final ListCallback diffModel;
  private final SyncSession session;
  private final ResultSource matcher;
  private final boolean recursive;
  /**
   * Written by cancel and read by execute; once set, it is never cleared.
   */
  private boolean cancelled;

  public DiffTask(
      final ListCallback model,
      final SyncSession session,
      final boolean isRecursive,
      final ResultSource matcher )
  {
    this.diffModel = model;
    this.session = session;
    this.recursive = isRecursive;
    this.matcher = matcher;
  }

  public final void execute() throws ComparisonException {
    if( this.cancelled ) {
      throw new ComparisonException();
    }
  }

  public final void run() throws SyncException {
    IntArrayDocument encoded;
    // Both pane contents are locked, left then right, while their items are copied and the encoded
    // document is built. The lines and their indices therefore come from one state, and later
    // stages work on the copies without the locks.
    synchronized( this.session.leftPane.content ) {
      synchronized( this.session.rightPane.content ) {
        TextLine[] leftDocument = ( TextLine[] )this.session.leftPane.content.getItems()
          .toArray( new TextLine[ 0 ] );
        TextLine[] rightDocument = ( TextLine[] )this.session.rightPane.content.getItems()
          .toArray( new TextLine[ 0 ] );
        int mode = this.session.changes.nextId;
        int[] left = extractIndices( leftDocument );
        int[] right = extractIndices( rightDocument );
        encoded = new IntArrayDocument(
          mode, left, right, leftDocument, rightDocument );
      }
    }
    List changes = new BlockBuilder(
      encoded,
      this.recursive,
      this )
      .buildBlocks();
    // The raw block list reaches the model before the merge and matching steps run.
    this.diffModel.onList( changes, this );
    Resolver resolver = this.matcher.getModel();
    List result = new RangeMerger(
      encoded, changes, resolver, this ).computeChanges();
    Map matches = buildMatches( result,
      encoded.leftItems, encoded.rightItems, this.matcher, this );
    this.diffModel.onListWithMap( result, matches, this );
  }

  public final void cancel() {
    this.cancelled = true;
  }

  private static void matchRange(
      final Map searchMap,
      final TextLine[] leftDocument,
      final TextLine[] rightDocument,
      final int leftOffset,
      final int rightOffset,
      final int leftLength,
      final int rightLength,
      final ResultSource matcher,
      final Listener listener )
    throws SyncException
  {
    // buildMatches only passes sameLength ranges, so the two lengths are expected to agree here.
    Checks.checkState( leftLength == rightLength );
    for( int i = 0; i < leftLength; i++ ) {
      TextLine t1 = leftDocument[ leftOffset + i ];
      TextLine t2 = rightDocument[ rightOffset + i ];
      matchPair( searchMap, t1, t2, matcher, listener );
    }
  }

  private static void matchPair(
      final Map searchMap,
      final TextLine t1,
      final TextLine t2,
      final ResultSource matcher,
      final Listener listener )
    throws SyncException
  {
    // Both lines are recomputed before the search. The one result list is stored under both lines,
    // so a later put for a line that was already matched replaces its entry.
    List map = matcher.search(
      t1.recompute(), t2.recompute(), listener );
    searchMap.put( t1, map );
    searchMap.put( t2, map );
  }

  private synchronized static int[] extractIndices(
      final TextLine[] documentLines )
  {
    // Every line must cast to ItemList and IndexedItem and carry a non-negative index; otherwise a
    // cast fails or the state check rejects it.
    int[] indices = new int[ documentLines.length ];
    for( int i = 0; i < documentLines.length; i++ ) {
      ItemList item = ( ItemList )documentLines[ i ];
      int index = ( ( IndexedItem )item ).index;
      Checks.checkState( index >= 0 );
      indices[ i ] = index;
    }
    return indices;
  }

}
