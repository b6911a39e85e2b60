/*
 * Orders FileCompareItem objects by their weightedSize field through CompareUtil.compareLongs;
 * both arguments must be FileCompareItem.
 */
package nortania;

import java.util.Comparator;

public final class WeightedSizeComparator implements Comparator {
    
    public final int compare(Object o1, Object o2) {
        FileCompareItem fco1 = (FileCompareItem) o1;
        FileCompareItem fco2 = (FileCompareItem) o2;
        return CompareUtil.compareLongs(fco1.weightedSize, fco2.weightedSize);
    }

}
