/*
 * Orders FilePair objects by their path using a FileComparator created per instance; arguments of
 * other types fail the casts.
 */
package nortania;

import java.util.Comparator;

public final class KeyComparator implements Comparator {
    private final FileComparator comparator = FileComparator.create();

    private int compareKeys(FilePair first, FilePair second) {
        return this.comparator.compareEntries(first.path, second.path);
    }

    public final int compare(Object first, Object second) {
        return this.compareKeys((FilePair)first, (FilePair)second);
    }
}
