/*
 * Keeps values under comparable keys and returns the value stored under the highest key; putting
 * null removes the key.
 */
package nortania;

import java.util.SortedMap;
import java.util.TreeMap;

public final class PrioritizedValues {
    private final SortedMap entries = new TreeMap();

    public final void put(Comparable key, Object value) {
        Checks.checkNotNull(key);
        if(value != null) {
            this.entries.put(key, value);
        } else {
            this.entries.remove(key);
        }

    }

    public final Object lastValue() {
        // An empty map gives null rather than a lastKey exception.
        return this.entries.size() == 0?null:this.entries.get(this.entries.lastKey());
    }
}
