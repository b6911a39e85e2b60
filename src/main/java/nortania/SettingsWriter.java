/*
 * Base SettingsValueWriter that walks a tree of Persistable objects instead of recording values.
 * All scalar writes are ignored. Each non-null object is passed to the subclass's visit, and its
 * own writeTo runs on this writer only when the filter accepts the object's Kind, so nested
 * objects are reached in document order. Collections are walked element by element through
 * writeObject.
 */
package nortania;

import java.util.Collection;
import java.util.Iterator;

public abstract class SettingsWriter
implements SettingsValueWriter
{
    public abstract void visit(final Persistable persistable, final Kind options)
    throws WrappedException;

    public SettingsWriter(final CompareStatusFilter options)
    {
        Checks.checkNotNull(options);
        // Decides which Kinds of objects are descended into.
        filter = options;
    }//SettingsWriter

    public final void writeBooleanObject(final String name, final Boolean value)
    throws WrappedException
    {
    }

    public final void writeBoolean(final String name, final boolean value)
    throws WrappedException
    {
    }

    public final void writeIntegerObject(final String name, final Integer value)
    throws WrappedException
    {
    }

    public final void writeInt(final String name, final int value)
    throws WrappedException
    {
    }

    public final void writeLongObject(final String name, final Long value)
    throws WrappedException
    {
    }

    public final void writeString(final String name, final String value)
    throws WrappedException
    {
    }

    /**
     * Writes nothing for a null collection or a filter that is not a Kind. Each element
     * must be a Persistable and is written with an empty name.
     */
    public final void writeCollection(final String name, final Collection collection, final PersistedValueKind filter)
    throws WrappedException
    {
        if(collection == null)
        {
            return;
        }
        if(filter instanceof Kind)
        {
            final Kind typedFilter = (Kind) filter;
            final Collection typedCollection = collection;
            Persistable persistable;
            // writeObject runs in the update clause after each element is cast, so every element
            // goes through the same visit-then-descend path with an empty name.
            for(final Iterator i = typedCollection.iterator(); i.hasNext(); writeObject("", persistable, typedFilter))
            {
                persistable = (Persistable) i.next();
            }

        }
    }//writeCollection

    public void writeObject(final String name, final Persistable persistable, final Kind options)
    throws WrappedException
    {
        if(persistable == null)
        {
            return;
        }
        // visit runs even when the filter rejects the Kind. Rejection only stops descent into the
        // object's children.
        visit(persistable, options);
        if(filter.accepts(options))
        {
            persistable.writeTo(this);
        }
    }//writeObject

    public final CompareStatusFilter filter;
}
