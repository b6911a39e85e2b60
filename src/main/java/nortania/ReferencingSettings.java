package nortania;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Writes an edited copy (built by TreeBuilder) back into the original objects: each original reads
 * the values of its copy, with copies in nested values replaced by their originals.
 */
public final class ReferencingSettings {
    private final Persistable result;
    private final PersistedTypeRegistry options;
    private final IdentityMap cache;

    public ReferencingSettings(final Persistable result, final PersistedTypeRegistry options, final IdentityMap cache) {
        Checks.checkNotNull(result);
        Checks.checkNotNull(options);
        Checks.checkNotNull(cache);
        this.result = result;
        this.options = options;
        this.cache = cache;
    }

    public final void apply() throws WrappedException {
        // The cache maps each original to its copy; this builds the reverse map, copy to original.
        final IdentityMap originals = new IdentityMap(new HashMap());
        final List copies = new ArrayList();
        for (final Iterator i = cache.keySet().iterator(); i.hasNext();) {
            final Object original = i.next();
            final Object copy = cache.get(original);
            originals.put(copy, original);
            copies.add(copy);
        }
        // copyValues then swaps copies in nested values for their originals, as the class
        // describes.
        copyValues(copies, originals);
    }

    private static void copyValues(final List copies, final IdentityMap originals) throws WrappedException {
        // Each copy in the list has its values written into its original.
        ObjectCloner.copyValues(copies, originals);
    }
}
