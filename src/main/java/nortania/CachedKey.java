/*
 * Hash key that treats two accessors' values as equal when they match after collapseWhitespace.
 */
package nortania;

public final class CachedKey
{
    private final ValueAccessor key;
    private final int hash;
    
    public CachedKey(ValueAccessor accessor)
    {
        key = accessor;
        // The hash is fixed here, while equals reads current values, so the accessor's value must
        // not change while the key sits in a hash structure.
        hash = WhitespaceNormalizer.collapseWhitespace(accessor.getValue()).hashCode();
    }

    public final boolean equals(Object o)
    {
        // An argument that is not a CachedKey throws ClassCastException.
        CachedKey other = (CachedKey)o;
        if(other.hash != hash)
            return false;
        else
            return WhitespaceNormalizer.collapseWhitespace(key.getValue()).equals(WhitespaceNormalizer.collapseWhitespace(other.key.getValue()));
    }

    public final int hashCode()
    {
        return hash;
    }
}
