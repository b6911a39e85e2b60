/*
 * Matches keys by reference rather than equals. Each key is wrapped in an IdentityKey before the
 * call goes to the backing map, and keySet unwraps the wrappers into a new HashSet.
 */
package nortania;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Map based on identity of keys.
 *
 * @see IdentityKey
 */
public final class IdentityMap {

    private final Map map;

    public IdentityMap() {
        this(new HashMap());
    }

    public IdentityMap(Map map) {
        this.map = map;
    }

    public final Object get(Object key) {
        // A new wrapper on each call still finds the entry, because IdentityKey hashes and
        // compares the wrapped reference.
        return this.map.get(new IdentityKey(key, null));
    }

    public final void put(Object key, Object value) {
        this.map.put(new IdentityKey(key, null), value);
    }

    public final void clear() {
        this.map.clear();
    }

    /**
     * Returns the unwrapped key set.
     */
    public final Set keySet() {
        Set other = this.map.keySet();
        // The result is a separate set, so changing it leaves the map as it is; being a HashSet,
        // it merges distinct keys that are equal.
        Set keys = new HashSet();
        for (Iterator it = other.iterator(); it.hasNext();) {
            keys.add(IdentityKey.unwrap((IdentityKey)it.next()));
        }
        return keys;
    }
}
