/*
 * Range checks and clamping for long, double and int values, with inclusive bounds throughout.
 */
package nortania;

/**
 * Additional math functions.
 */
public final class RangeUtil {
    public static boolean isInRange(final long min, 
            final long n, final long max) {
        // Inclusive at both ends: isInRange(1, 1, 3) and isInRange(1, 3, 3) are true. If min
        // exceeds max, no value is in range.
        return (min <= n) && (n <= max)  ? true : false;
    }
    
    public static boolean isInRangeDouble(final double min,
            final double n, final double max) {
        return (min <= n) && (n <= max) ? true : false;
    }
    
    /**
     * Applies the given maximum and minimum values to n.
     */
    public static int clamp(final int min, final int n, final int max) {
        // If min is greater than max, the result depends on n: clamp(5, 1, 3) returns 5, while
        // clamp(5, 7, 3) returns 3.
        if (n < min) {
            return min;
        }
        if (n > max) {
            return max;
        }
        return n;
    }
    
    /**
     * @see: clamp(int, int, int)
     */
    public static double clampDouble(final double min, final double n, 
                                     final double max) {
        // A NaN value of n fails both comparisons and is returned unchanged.
        if (n < min) {
            return min;
        }
        if (n > max) {
            return max;
        }
        return n;
    }    
}
