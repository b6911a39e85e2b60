package nortania;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

//! Merges two lists of ChangeRanges into a single list of change groups.
//! A group holds the ranges of both sides which overlap in the common lines,
//! and the groups are returned in ascending order.
public final class ChangeMerger {

    ///////////////////////////////////////////////////////////  interface

    //! Process both range lists and produce one group list. Each of the given
    //! lists must provide the ChangeRange entities in ascending order.
    public static List merge( List left, List right ) {
        // The loop below treats a null current() as an exhausted list, which the null checks rely
        // on.
        ListCursor leftCounter = new ListCursor( left );  
        ListCursor rightCounter = new ListCursor( right );
        RunState mergeState = new RunState();
        List groups = new ArrayList();
        // Each pass emits exactly one group and advances at least one cursor, so there are at most
        // left.size() + right.size() passes.
        while( leftCounter.hasCurrent() || rightCounter.hasCurrent() ) {
            ChangeRange leftRange = leftCounter.current();
            ChangeRange rightRange = rightCounter.current();
            ChangeGroup group;
            if( leftRange == null || rightRange == null ) {
                if( leftRange != null ) {
                    group = singleRun( leftRange, mergeState, true );
                    leftCounter.advance();
                } else if( rightRange != null ) {
                    group = singleRun( rightRange, mergeState, false );
                    rightCounter.advance();
                } else {
                    throw new UncheckedException(); // Cannot happen by loop condition
                }
            } else if( isBefore( leftRange, rightRange ) ) {
                // The left range ends strictly before the right one starts on the common lines, so
                // it forms a group of its own.
                group = singleRun( leftRange, mergeState, true );
                leftCounter.advance();
            } else if( isBefore( rightRange, leftRange ) ) {
                group = singleRun( rightRange, mergeState, false );
                rightCounter.advance();
            } else {
                // the edited lines overlap
                List leftRuns = new ArrayList();
                List rightRuns = new ArrayList();
                // Grow the group by consuming whichever range ends first on the common lines, and
                // keep pulling in the next range of that side while it still overlaps the pending
                // range of the other side. Every exit adds the other side's pending range, so both
                // run lists end up non-empty.
                ChangeRange currentLeft = leftRange;
                ChangeRange currentRight = rightRange;
                while( true ) {
                    boolean takeLeftRunFirst;
                    if( currentLeft.end2 < currentRight.end2 ) {
                        takeLeftRunFirst = true;
                    } else if( currentLeft.end2 <= currentRight.end2 ) {
                        // both end at the same line: consume both
                        leftRuns.add( currentLeft );
                        leftCounter.advance();
                        rightRuns.add( currentRight );
                        rightCounter.advance();
                        break;
                    } else {
                        takeLeftRunFirst = false;
                    }
                    if( takeLeftRunFirst ) {
                        leftRuns.add( currentLeft );
                        leftCounter.advance();
                        // This is null once the left list is exhausted, which closes the group.
                        currentLeft = leftCounter.current();
                        // only pick the opposite edit if it overlaps with the current one
                        if( currentLeft == null || !overlapsStrict( currentLeft, currentRight ) ) {
                            rightRuns.add( currentRight );
                            rightCounter.advance();
                            break;
                        }
                    } else {
                        rightRuns.add( currentRight );
                        rightCounter.advance();
                        currentRight = rightCounter.current();
                        // only pick the opposite edit if it overlaps with the current one
                        if( currentRight == null || !overlapsStrict( currentLeft, currentRight ) ) {
                            leftRuns.add( currentLeft );
                            leftCounter.advance();
                            break;
                        }
                    }
                }
                group = combineRuns( leftRuns, rightRuns );
            }
            // update merge state
            mergeState.leftEnd = group.leftEnd;
            // singleRun places the missing side of the next unmatched range relative to these ends
            // and offsets.
            mergeState.rightEnd = group.rightEnd;
            mergeState.leftOffset = group.rightLength;
            mergeState.rightOffset = group.rightLength;
            // record group
            groups.add( group );
        }
        return groups;
    }
    
    /** Checks whether two edit ranges overlap or touch each other, compared either
      * on their first (primary) or on their second coordinates.
      */
    public static boolean overlaps( ChangeRange r1, 
                                    ChangeRange r2, 
                                    boolean primary ) 
    {
      // Both ends are inclusive, so ranges that only touch count as overlapping: [3,5] and [5,8]
      // overlap, but [3,4] and [5,8] do not.
      int start1 = primary ? r1.start1 : r1.start2;
      int start2 = primary ? r2.start1 : r2.start2;
      int end2 = primary ? r2.end1 : r2.end2;
      int end1 = primary ? r1.end1 : r1.end2;
      return     start1 >= start2 && start1 <= end2
              || start2 >= start1 && start2 <= end1;
    }
    
    /**
     * Compares on the second (common) coordinates only, with the same inclusive ends.
     */
    private static boolean overlapsStrict( ChangeRange r1, ChangeRange r2 ) {
        return overlaps( r1, r2, false );
    }

    //////////////////////////////////////////////////////  implementation

    private static ChangeGroup combineRuns( List leftRuns, List rightRuns ) {
        // Unboxing a null would throw here. merge always passes two non-empty lists, so these
        // values are never null.
        int normalizedLeftStart = minStartOrNull( leftRuns )  ;
        int normalizedLeftEnd = maxEndOrNull( leftRuns );
        int normalizedRightStart = minStartOrNull( rightRuns );
        int normalizedRightEnd = maxEndOrNull( rightRuns );
        // the range of the common lines covered by either side
        int minLeft = minLeft( leftRuns );
        int minRight = minLeft( rightRuns );
        int maxLeft = maxRight( leftRuns );
        int maxRight = maxRight( rightRuns );
        // commonStart and commonEnd span the common lines touched by either side.
        int commonStart = Math.min( minLeft, minRight );
        int commonEnd = Math.max( maxLeft, maxRight );
        // widen each side so that it covers the whole common range
        int leftStart = minLeft > minRight ? normalizedLeftStart - ( minLeft - minRight ) : normalizedLeftStart;
        // Example: left runs cover common 10..20 at left lines 100..110, and right runs cover
        // common 8..25. Left grows by 2 at the start and 5 at the end, giving 98..115 over common
        // 8..25.
        int leftEnd = maxLeft < maxRight ? normalizedLeftEnd + ( maxRight - maxLeft ) : normalizedLeftEnd;
        int rightStart = minRight > minLeft ? normalizedRightStart - ( minRight - minLeft ) : normalizedRightStart;
        int rightEnd = maxRight < maxLeft ? normalizedRightEnd + ( maxLeft - maxRight ) : normalizedRightEnd;
        return new ChangeGroup( leftStart,
                                leftEnd,
                                rightStart,
                                rightEnd,
                                commonStart,
                                commonEnd,
                                leftRuns,
                                rightRuns );
    }
    
    /**
     * Builds a one-sided group, where primary marks a left range. The range's own side keeps
     * start1/end1 and the common span is start2/end2. The opposite side gets a span of the same
     * length, placed at the previous group's end plus start2 minus the offset. Example: rightEnd
     * 50, rightOffset 5, start2 30, end2 34 gives right 75..79.
     */
    private static ChangeGroup singleRun( ChangeRange range, 
                                          RunState mergeState, 
                                          boolean primary ) 
    {
        int start1 = range.start1;
        int end1 = range.end1;
        int start2 = range.start2;
        int end2 = range.end2;
        if( primary ) {
            // take left range and position the right range relative to the end of the previous group
            int newRightStart = mergeState.rightEnd + start2 - mergeState.rightOffset;
            int newRightEnd = newRightStart + end2 - start2;
            return new ChangeGroup( start1, 
                                    end1, 
                                    newRightStart, 
                                    newRightEnd, 
                                    start2, 
                                    end2, 
                                    Collections.singletonList( range ), 
                                    Collections.EMPTY_LIST );
        } else {
            // take right range and position the left range relative to the end of the previous group
            int newLeftStart = mergeState.leftEnd + start2 - mergeState.leftOffset;
            int newLeftEnd = newLeftStart + end2 - start2;
            return new ChangeGroup( newLeftStart, 
                                    newLeftEnd, 
                                    start1, 
                                    end1, 
                                    start2, 
                                    end2, 
                                    Collections.EMPTY_LIST, 
                                    Collections.singletonList( range ) );
        }
    }

    // Checks whether r1 lies entirely before r2 on the second coordinates.
    private static boolean isBefore( ChangeRange r1, ChangeRange r2 ) {
        // The comparison is strict: a range ending on the line where the other starts is not
        // before it and goes to the overlap branch.
        return r1.end2 < r2.start2 && r1.start2 < r2.start2;
    }

    /**
     * Smallest start2. The list must be non-empty or the state check fails.
     */
    private static int minLeft( List ranges ) {
        int result = Integer.MAX_VALUE;
        for( Iterator iter = ranges.iterator(); iter.hasNext(); ) {
            ChangeRange range = (ChangeRange)iter.next();
            result = Math.min( result, range.start2 );
        }
        Checks.checkState( result != Integer.MAX_VALUE );
        return result;
    }
    
    /**
     * Largest end2, with the same non-empty precondition.
     */
    private static int maxRight( List ranges ) {
        int result = Integer.MIN_VALUE;
        for( Iterator iter = ranges.iterator(); iter.hasNext(); ) {
            ChangeRange range = (ChangeRange)iter.next();
            result = Math.max( result, range.end2 );
        }
        Checks.checkState( result != Integer.MIN_VALUE );
        return result;
    }
    
    /**
     * Smallest start1, or null for an empty list.
     */
    private static Integer minStartOrNull( List ranges ) {
        int result = Integer.MAX_VALUE;
        for( Iterator iter = ranges.iterator(); iter.hasNext(); ) {
            ChangeRange range = (ChangeRange)iter.next();
            result = Math.min( result, range.start1 );
        }
        Integer toReturn;
        if( result != Integer.MAX_VALUE ) {
            toReturn = new Integer( result );
        } else {
            toReturn = null;
        }
        return toReturn;
    }
        
    /**
     * Largest end1, or null for an empty list.
     */
    private static Integer maxEndOrNull( List ranges ) {
        int result = Integer.MIN_VALUE;
        for( Iterator iter = ranges.iterator(); iter.hasNext(); ) {
            ChangeRange range = (ChangeRange)iter.next();
            result = Math.max( result, range.end1 );
        }
        Integer toReturn;
        if( result != Integer.MIN_VALUE ) {
            toReturn = new Integer( result );
        } else {
            toReturn = null;
        }
        return toReturn;
    }

    /** End and offset of the previous group on each side, while merge walks the ranges. */
    private static final class RunState {
        int leftEnd;
        int rightEnd;
        int leftOffset;
        int rightOffset;
    }
}
