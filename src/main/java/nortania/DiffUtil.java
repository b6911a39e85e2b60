/*
 * Post-processes diff regions over paired rows, where size bounds the left side and depth the
 * right. alignMatches fills the gaps before, between and after the given regions with extra
 * regions. It finds them by walking both sides in step and testing each row pair with isAdjacent.
 * applyChanges asks the compactor to slide a region up or down when the row pair just outside it
 * is not adjacent.
 */
package nortania;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DiffUtil {

  /**
   * Expects changes in row order. startLeft and startRight hold the last covered row on each side,
   * and are -1 before the first region.
   */
  public static List alignMatches( final List changes, final RowSource rowSource ) {
    int startLeft = -1;
    int startRight = -1;
    List result = new ArrayList();
    for( Iterator iterator = changes.iterator(); iterator.hasNext(); ) {
      DiffRegion change = ( DiffRegion )iterator.next();
      int ll = change.startA;
      int lr = change.startB;
      // A gap on the left must be matched by a gap on the right or the state check fails; with a
      // previous end of 4 and a next start of 8, rows 5 to 7 are scanned.
      if( startLeft + 1 < ll ) {
        Checks.checkState( startRight + 1 < lr );
        result.addAll( collectChanges( rowSource, startLeft + 1, ll - 1, startRight + 1, lr - 1 ) );
      }
      // Add original change
      result.add( change );
      startLeft = change.endA;
      startRight = change.endB;
    }
    // Cover the rows after the last change
    if ( startLeft < rowSource.size() - 1 ) {
      Checks.checkState( startRight < rowSource.depth() - 1 );
      result.addAll( collectChanges( rowSource, 
                                     startLeft + 1, 
                                     rowSource.size() - 1,
                                     startRight + 1, 
                                     rowSource.depth() - 1 ) );
    }
    return result;
  }

  public static List applyChanges( final List changes,
                                   final RowSource rowSource,
                                   final DiffChunkCompactor changeApplier )
    throws SyncException
  {
    // Slides are applied to the list returned by copyList, not to changes directly.
    List result = EntryCopier.copyList( changes );
    for( int i = 0; i < result.size(); i++ ) {
      DiffRegion change = ( DiffRegion )result.get( i );
      // A slide up is tried when the pair just before the region is not adjacent; only if it is
      // adjacent is the pair after the region checked for a slide down.
      if( isChangedCell( rowSource, change.startA - 1, change.startB - 1 ) ) {
        try {
          // A ComparisonException from either slide is swallowed, and the loop moves on to the
          // next index.
          changeApplier.slideUp( result, i, false );
        } catch( ComparisonException expected ) {
        }
      } else if( isChangedCell( rowSource, change.endA + 1, change.endB + 1 ) ) {
        try {
          changeApplier.slideDown( result, i );
        } catch( ComparisonException expected ) {
        }
      }
    }
    return result;
  }

  /////////////////////////////////////////
  // Helping methods

  private static boolean isChangedCell( final RowSource rowSource,
                                        final int leftRow,
                                        final int rightRow )
  {
    boolean result;
    // Row pairs outside either side count as unchanged, so a region at an edge triggers no slide
    // in that direction.
    if( leftRow < 0 || rightRow < 0 || leftRow >= rowSource.size() || rightRow >= rowSource.depth() )
    {
      result = false;
    } else if( !rowSource.isAdjacent( leftRow, rightRow ) ) {
      result = true;
    } else {
      result = false;
    }
    return result;
  }

  private static List collectChanges( final RowSource diffresult,
                                      final int startLeft,
                                      final int endLeft,
                                      final int startRight,
                                      final int endRight )
  {
    // Both ranges must be the same length because rows are paired one to one: left row size with
    // right row depth.
    Checks.checkState( endLeft - startLeft == endRight - startRight );
    List result = new ArrayList();
    int changeStart = -1;
    int changeEnd = -1;
    int depth = startRight;
    // size and depth walk the left and right rows together.
    for( int size = startLeft; size <= endLeft; size++, depth++ ) {
      if( !diffresult.isAdjacent( size, depth ) ) {
        if( changeStart == -1 ) {
          changeStart = size;
        }
        changeEnd = size;
      }
      if( changeStart != -1 && ( size >= endLeft || diffresult.isAdjacent( size, depth ) ) ) {
        // Example: startLeft 5, startRight 10, rows 6 and 7 unmatched and row 8 matched. The run
        // closes at size 8 and depth 13, giving alignStart 11 and alignEnd 12, so left rows 6-7
        // pair with right rows 11-12.
        int alignStart = depth - ( size - changeStart );
        int alignEnd = alignStart + ( changeEnd - changeStart );
        if( changeStart <= changeEnd || alignStart <= alignEnd ) {
          result.add( new DiffRegion( changeStart, changeEnd, alignStart, alignEnd ) );
        }
        changeStart = -1;
      }
    }
    return result;
  }
}
