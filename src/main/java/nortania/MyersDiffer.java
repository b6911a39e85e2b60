package nortania;

public final class MyersDiffer {

  public MyersDiffer(int width, int height, int maxD) {
    this.maxD = maxD;
    this.forwardFinder = new DiffPathFinder(width, height);
    this.reverseFinder2 = new ReverseDiffPathFinder(width, height);
    this.path = new Range();
  }

  public final int diff( DiffSource source ) throws SyncException {
    // Bidirectional search in the style of Myers' O(ND) difference algorithm.
    path.clear();
    // path is reused across calls and was cleared above; both finders restart on this source.
    forwardFinder.reset( source );
    reverseFinder2.reset( source );
    final int farthestLeftSourceIdx
                            = source.getLeftCount();
    final int farthestRightSourceIdx
                            = source.getRightCount();
    final int delta = farthestLeftSourceIdx 
                        - farthestRightSourceIdx;
    // calculate max path length
    final int dMax = (int)Math.ceil( ( (double)farthestLeftSourceIdx 
                           + (double)farthestRightSourceIdx) / 2 );
    // dMax is ceil((N + M) / 2). For example, 7 left and 4 right lines give 6.
    for( int d = 0; d <= dMax; d++ ) {
      // k runs from d down to -d in steps of 2 when delta >= 0, and from -d up to d otherwise.
      for( int k = (delta >= 0) ? d : -d ; 
           (delta >= 0) ? k >= -d : k <= d; 
           k += (delta >= 0) ? -2 : 2 )
      {
        // compute the forward path
        forwardFinder.process( source, d, k );
        // check whether the path has reached the reverse path
        if( isInForwardRange( delta, k, d ) 
            && isOverlapping( k ) ) 
        {
          addSnake( path, forwardFinder, k );
          // two paths may have ended at the same time, but we count
          // the earlier path
          return 2 * d - 1;
        }
      }
      // compute the reverse path
      for( int k = (delta >= 0) ? -d : d ; 
           (delta >= 0) ? k <= d : k >= -d; 
           k += (delta >= 0) ? 2 : -2 )
      {
        final int kf = k + delta; // diagonal in forward coordinates
        reverseFinder2.process( source, d, kf );
        // check whether the path has reached the forward path
        if( isInReverseRange( delta, k, d ) 
            && isOverlapping( kf ) ) 
        {
          addSnake( path, reverseFinder2, kf );
          // A meeting in the reverse pass gives the even length 2d; a forward meeting gives the
          // odd length 2d - 1.
          return 2 * d;
        }
      }
      // The cut-off is checked only after both passes of depth d have run.
      if( d >= maxD )
      {
        // paths are becoming too long, fall back to the best partial path
        return forwardSnake( source, d, delta );
      }
    }
    Checks.checkState( false );
    // not reachable
    return 0;
  }

  ////////////////////////////////////////////////  member variable

  private final DiffPathFinder forwardFinder;
  private final ReverseDiffPathFinder reverseFinder2;
  /**
   * Holds the result of the last diff call; it is reused, not reallocated.
   */
  public final Range path;
  private final int maxD;

  ////////////////////////////////////////////////  helper methods
  
  private boolean isOverlapping( int kf ) {
    // The paths meet on diagonal kf once the forward path has reached at least the index reached
    // by the reverse path.
    return forwardFinder.mapIndex( kf )
               >= reverseFinder2.mapIndex( kf );
  }

  // Searches the forward diagonal with the largest value
  // up to the given depth.
  private int bestForwardDiagonal( int d, int delta ) {
    // Ties keep the first diagonal in scan order. If no diagonal is above 0, diagonal 0 is
    // returned.
    int bestK = 0;
    int bestDiagonal = 0;
    for( int k = (delta >= 0) ? d : -d; 
         (delta >= 0) ? k >= -d : k <= d; 
         k += (delta >= 0) ? -2 : 2 )
    {
      int currentDiagonal = forwardFinder.getDiagonal( k ); 
      if( currentDiagonal > bestDiagonal ) {
        bestK = k;
        bestDiagonal = currentDiagonal;
      }
    }
    return bestK;
  }

  // Searches the reverse diagonal with the largest distance
  // up to the given depth.
  private int bestReverseDiagonal( int d, int delta ) {
    // The default delta is the forward-coordinate diagonal of reverse k = 0.
    int bestK = delta;          
    int bestDistance = 0;
    for( int k = (delta >= 0) ? -d : d; 
         (delta >= 0) ? k <= d : k >= -d; 
         k += (delta >= 0) ? 2 : -2 )
    {
      final int kf = k + delta;
      final int distance = reverseFinder2.getDistance( kf );
      if( distance > bestDistance ) {
        bestK = kf;
        bestDistance = distance;
      }
    }
    return bestK;
  }

  //////////////////////////////////////////////////////////  implementation

  // Creates an empty snake at the end of the farthest path found up to
  // the given depth.
  private int forwardSnake( DiffSource source, int depth, int offset ) {
    int forwardKf = bestForwardDiagonal( depth, offset );
    int reverseKf = bestReverseDiagonal( depth, offset );
    int forwardDistance = forwardFinder.getDiagonal( forwardKf ); 
    int reverseDistance
      = reverseFinder2.getDistance( reverseKf ); 
    // Ties go to the reverse path. Either way start equals end, and the return values follow the
    // odd/even convention of diff.
    if( forwardDistance > reverseDistance ) {
      int start1 = forwardFinder.mapIndex( forwardKf );
      int start2 = forwardFinder.mapOffset( forwardKf );
      int end1 = start1;
      int end2 = start2;
      this.path.set( start1, start2, end1, end2 );
      return 2 * depth - 1;
    } else {
      int end1 = reverseFinder2.mapIndex( reverseKf );
      int end2 = reverseFinder2.mapOffset( reverseKf );
      int start1;
      int start2;
      if (end1 < 0 || end2 < 0) {
        reverseFinder2.paintDiffMap( source, 
                                    -depth + offset, 
                                    depth + offset );
        start1 = end1;
        start2 = end2;
      } else {
        start1 = end1;
        start2 = end2;
      }
      this.path.set( start1, start2, end1, end2 );
      return 2 * depth;
    }
  }
  
  
  ///////////////////////////////////////////////////////  helper methods

  private static void addSnake( Range snakeAlgorithmResult, 
                                LineMapper bestPath, 
                                int bestPathKf ) 
  {
    // we order the boundaries to get a valid range
    // in case the path was traversed in reverse.
    snakeAlgorithmResult.set( Math.min( bestPath.mapIndex( bestPathKf ), bestPath.endIndex ),
                    Math.min( bestPath.mapOffset( bestPathKf ), bestPath.offset ),
                    Math.max( bestPath.mapIndex( bestPathKf ), bestPath.endIndex ),
                    Math.max( bestPath.mapOffset( bestPathKf ), bestPath.offset ) );
  }

  /**
   * True when forwardK lies within d - 1 of delta, inclusive.
   */
  private static boolean isInForwardRange( int delta, int forwardK, int d ) {
    return forwardK >= delta - ( d - 1 ) 
        && forwardK <= delta + ( d - 1 );
  }

  private static boolean isInReverseRange( int delta, int realK, int d ) {
    return realK + delta >= -d 
        && realK + delta <= d;
  }
}
