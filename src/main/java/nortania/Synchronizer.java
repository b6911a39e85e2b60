/*
 * ObjectCloner that also holds a non-null folder object, which getRootName returns in place of the
 * root given to the superclass. The constructor runs init, and resolveReferences runs cloneRoot.
 */
package nortania;

public final class Synchronizer
extends ObjectCloner
{
    public Synchronizer(final Persistable root, final Persistable folder, final PersistedTypeRegistry options)
    throws WrappedException
    {
        super(root, options);
        Checks.checkNotNull(folder);
        this.folder = folder;
        init();
    }

    public final Persistable getRootName()
    {
        return folder;
    }

    public final void resolveReferences()
    throws WrappedException
    {
        cloneRoot();
    }

    private final Persistable folder;

}
