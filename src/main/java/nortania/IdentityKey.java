package nortania;

/**
 * Wrapper for using any given object as a key in a HashMap based purely on
 * identity, using System.identityHashCode as hash code.
 *
 * @see java.lang.System#identityHashCode
 */
public final class IdentityKey {

    private IdentityKey(Object o) {
        this.key = o;
        // The identity hash is taken once, at construction.
        this.hash = System.identityHashCode(o);
    }

    public IdentityKey(Object o, IdentityKeyMarker marker) {
        this(o);
    }

    public final int hashCode() {
        return this.hash;
    }

    public final boolean equals(Object o) {
        // Casts without a type check, so comparing with an object of another type throws
        // ClassCastException.
        return (this.key == ((IdentityKey)o).key);
    }

    public static Object unwrap(IdentityKey value) {
        return value.key;
    }

    private final Object key;
    private final int hash;
}
