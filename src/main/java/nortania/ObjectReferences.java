/*
 * Assigns numeric ids to persisted objects by identity and tracks whether each object was written
 * in full. The sign of a stored id holds that state. It is negative after refString hands out a
 * reference before the object itself is written, and positive once idString has written it.
 * checkNotReferenceOnly fails while any object is still only referenced.
 */
package nortania;

import java.util.Set;

public final class ObjectReferences {
    private final IdentityMap table = new IdentityMap();
    private final PersistedTypeRegistry nameResolver;
    private long nextId = 1;

    public ObjectReferences(final PersistedTypeRegistry nameResolver) {
        Checks.checkNotNull(nameResolver);
        this.nameResolver = nameResolver;
    }

    public final String refString(final Persistable object) {
        final String ref;
        final Long id = (Long) this.table.get(object);
        if (id != null) {
            // already assigned
            ref = String.valueOf(Math.abs(id.longValue()));
        } else {
            // first time to be written as a reference
            final long newId = allocateId();
            ref = String.valueOf(newId);
            // Example: with nextId at 1, refString(a) stores -1 for a and returns "_REF_1". A
            // later idString(a) stores 1 and returns "_ID_1".
            final Long newIdObj = new Long(-newId);
            this.table.put(object, newIdObj);
        }
        return "_REF_" + ref;
    }

    public final String idString(final Persistable object)
            throws ReferenceException {
        final long newId = assignId(object);
        final String newIdStr = String.valueOf(newId);
        return "_ID_" + newIdStr;
    }

    public final String nameString(final Persistable object)
            throws WrappedException {
        final String name = this.nameResolver.nameFor(object);
        if (name == null) {
            throw new WrappedException("No name found for class '"
                    + object.getClass() + "'!");
        }
        return "@" + name;
    }

    public final void checkNotReferenceOnly(final Persistable object) throws ReferenceException {
        // Stops at the first negative entry met. The references to it that ReferenceFinder finds
        // are printed to standard output before the exception is thrown. A failure of that search
        // is printed and then passed over.
        for (final Persistable key : (Set<Persistable>) this.table.keySet()) {
            final Long value = (Long) this.table.get(key);
            // negative ids mark objects that were only written as reference
            if (value.longValue() < 0) {
                try {
                final ReferenceFinder rf = new ReferenceFinder(object,
                        CompareStatusFilter.getInstance());
                final Persistable[] references = rf.findReferences(key);
                System.out.println("references = " + DebugDump.dump(references));
                } catch (final WrappedException e)
                {
                    e.printStackTrace();
                }

                throw new ReferenceException("Object '" + DebugDump.dump(key)
                        + "' only written as reference.");
            }
        }
    }

    private long allocateId() {
        // Ids start at 1 and are never reused, so 0 is never stored and the sign of every stored
        // id carries meaning.
        return this.nextId++;
    }

    private long assignId(final Persistable object) throws ReferenceException {
        final long newId;
        final Long id = (Long) this.table.get(object);
        if (id != null) {
            final long idLong = id.longValue();
            // A positive id means idString already ran for this object, so a second write is
            // rejected.
            if (idLong > 0) {
                throw new ReferenceException("object '" + DebugDump.dump(object)
                        + "' written twice!");
            }
            // A reference-only id is reused with its sign flipped, so earlier "_REF_" strings
            // point to the same number.
            newId = -idLong;
        } else {
            newId = allocateId();
        }
        final Long newIdObj = new Long(newId);
        this.table.put(object, newIdObj);
        return newId;
    }
}
