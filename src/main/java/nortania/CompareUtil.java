/*
 * Static helpers for ordering and equality that turn nulls, longs, booleans and a descending flag
 * into comparator-style int results.
 */
package nortania;

public final class CompareUtil {

  public static boolean equalsNullSafe( Object object1, Object object2 ) {
    return object1 == object2 || object1 != null && object1.equals( object2 );
  }

  /**
   * A null argument sorts after any non-null one, two nulls are equal, and otherwise
   * object1.compareTo decides; compareNullity below places nulls the same way but treats any two
   * non-nulls as equal.
   */
  public static int compareNullSafe( Comparable object1, Comparable object2 ) {
    int result;
    if( object1 == null ) {
      result = ( object2 == null ) ? 0 : 1;
    } else {
      result = ( object2 == null ) ? -1 : object1.compareTo( object2 );
    }
    return result;
  }

  /**
   * Uses relational tests rather than subtraction, so Long.MIN_VALUE against 1 gives -1 without
   * overflow.
   */
  public static int compareLongs( long long1, long long2 ) {
    int result;
    if( long1 == long2 ) {
      result = 0;
    } else {
      result = ( long1 > long2 ) ? 1 : -1;
    }
    return result;
  }

  public static int compareNullity( Object object1, Object object2 ) {
    int result;
    if( object1 == null ) {
      result = ( object2 == null ) ? 0 : 1;
    } else {
      result = ( object2 == null ) ? -1 : 0;
    }
    return result;
  }

  /**
   * Negation flips the sign of a comparison result; Integer.MIN_VALUE negates to itself.
   */
  public static int applyOrder( int value, boolean descending ) {
    int result;
    if( descending ) {
      result = -value;
    } else {
      result = value;
    }
    return result;
  }

  /**
   * false orders before true.
   */
  public static int compareBooleans( boolean boolean1, boolean boolean2 ) {
    int result;
    if( boolean1 == boolean2 ) {
      result = 0;
    } else if( boolean1 ) {
      result = 1;
    } else {
      result = -1;
    }
    return result;
  }
}
