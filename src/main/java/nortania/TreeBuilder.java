package nortania;

/**
 * Builds a deep copy of a persistable settings graph, recording each original object's copy in the
 * given identity map.
 */
public final class TreeBuilder extends ObjectCloner {
    private final Persistable copy;

    public TreeBuilder(final Persistable source, final IdentityMap cache, final PersistedTypeRegistry options) throws WrappedException {
        super(source, options, cache);
        // The root copy is created from the registered name of the source's type and assigned
        // before init runs.
        copy = options.create(options.nameFor(source));
        init();
    }

    /**
     * Returns the same root object that build returns.
     */
    public final Persistable getRootName() {
        return copy;
    }

    public final void resolveReferences() throws WrappedException {
        cloneRoot();
    }

    public final Persistable build() throws WrappedException {
        synchronize();
        return copy;
    }
}
