/*
 * Rounds or ceils a double and narrows the result to int.
 */
package nortania;

public final class MathUtil {
  public static int roundToInt( double value ){
    return ( int )Math.round( value );
  }

  public static int ceilToInt( double value ){
    return ( int )Math.ceil( value );
  }
}
