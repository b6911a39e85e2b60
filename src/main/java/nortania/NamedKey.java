/*
 * Wraps an optional string that decides equality and hashing; of rejects null, while empty stores
 * null. toView builds a BomPreservingCodec whose reader and writer factories both receive that
 * string.
 */
package nortania;

public final class NamedKey {
    ///
    /// static members
    ///
    
    public static NamedKey of(String key) {
        Checks.checkNotNull(key);
        return new NamedKey(key);
    }

    public static NamedKey empty() {
        return new NamedKey(null);
    }

    ///
    /// instance part
    ///

    private NamedKey(String value) {
        this.value = value;
    }

    public final boolean equals(Object o) {
        // The component type of NamedKey[] is NamedKey.class, so only exact NamedKey instances can
        // be equal.
        if (o == null || o.getClass() != NamedKey[].class.getComponentType()) {
            return false;
        }
        return CompareUtil.equalsNullSafe(value, ((NamedKey) o).value);
    }

    public final int hashCode() {
        return value != null ? value.hashCode() : 0;
    }

    public final BomPreservingCodec toView() {
        return BomPreservingCodec.create(
            new CharsetReaderFactory(value),
            new EncodedWriterFactory(value),
            new EmptyTextWritable(),
            true);
    }

    // data

    public final String value;
}
