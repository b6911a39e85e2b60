/*
 * Keeps two hash maps in step: forward maps each key to its value and reverse maps each value to
 * its key, so getKeyForValue is as quick as get. Every mutator (put, remove, putAll, clear)
 * updates both maps. Reads, size and equality use the forward map alone. The key, value and entry
 * views are read-only wrappers, so changes can only come through put and remove, which keep both
 * sides consistent.
 */
package nortania;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
* A bi-directional map, i.e. a map which allows for fast retrieval of the key for a given value.
* It is required that both keys and values be unique throughout the entire map.
* <br>Does not allow null keys.
*/
public final class BiMap implements Map {
  private final Map forward = new HashMap();
  private final Map reverse = new HashMap();

  public final Object getKeyForValue(final Object value) {
    return reverse.get(value);
  }

  public final int size() {
    return forward.size();
  }

  public final boolean isEmpty() {
    return forward.isEmpty();
  }

  public final boolean containsKey(final Object key) {
    return forward.containsKey(key);
  }

  public final boolean containsValue(final Object value) {
    return reverse.containsKey(value);
  }

  public final Object get(final Object key) {
    return forward.get(key);
  }

  public final Object put(final Object key, final Object value) {
    Checks.checkNotNull(key);
    Checks.checkNotNull(value);
    // Both old links are looked up before anything is removed. Example: with a→1 and b→2, put(a,
    // 2) drops 1→a from reverse and b→2 from forward, then links a and 2 both ways and returns 1;
    // b silently leaves the map.
    final Object oldForKey = forward.get(key);
    final Object oldKeyForValue = reverse.get(value);
    reverse.remove(oldForKey);
    forward.remove(oldKeyForValue);
    reverse.put(value, key);
    return forward.put(key, value);
  }

  public final Object remove(final Object key) {
    Checks.checkNotNull(key);
    final Object value = forward.get(key);
    final Object valueKey = reverse.remove(value);
    // Whenever the key was present, checks that the reverse entry just removed pointed back to
    // this key.
    Checks.checkState(!forward.containsKey(key) || key.equals(valueKey));
    final Object oldValue = forward.remove(key);
    Checks.checkState(value == null || !reverse.containsKey(value) || value.equals(oldValue));
    return oldValue;
  }

  public final void putAll(final Map t) {
    for (Iterator i = t.keySet().iterator(); i.hasNext();) {
      final Object key = i.next();
      put(key, t.get(key));
    }
  }

  public final void clear() {
    forward.clear();
    reverse.clear();
  }

  public final Set keySet() {
    return Collections.unmodifiableSet(forward.keySet());
  }

  public final Collection values() {
    return Collections.unmodifiableCollection(forward.values());
  }

  public final Set entrySet() {
    return Collections.unmodifiableSet(forward.entrySet());
  }

  public final boolean equals(final Object o) {
    return forward.equals(o);
  }

  public final int hashCode() {
    return forward.hashCode();
  }

  public final String toString() {
    return forward.toString() + " --- " + reverse.toString();
  }
}
