/*
 * Orders ChangeRange objects by their start1 values compared as longs. Any other argument type
 * fails with a ClassCastException.
 */
package nortania;

import java.util.Comparator;

public final class IntKeyComparator implements Comparator {
    public int compare(Object o1, Object o2) {
        ChangeRange pair1 = (ChangeRange) o1;
        ChangeRange pair2 = (ChangeRange) o2;
        return CompareUtil.compareLongs(pair1.start1, pair2.start1);
    }
}
