package nortania;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Copies the values of a persistable object graph into other objects in memory: every object
 * written in full gets a counterpart, and each counterpart reads back the values its original
 * wrote, with nested objects and references replaced by their counterparts.
 */
public abstract class ObjectCloner {
    private final Persistable root;
    private final PersistedTypeRegistry options;
    /** Original object to its counterpart. */
    private final IdentityMap copies;

    protected ObjectCloner(final Persistable root, final PersistedTypeRegistry options) {
        this(root, options, new IdentityMap());
    }

    ObjectCloner(final Persistable root, final PersistedTypeRegistry options, final IdentityMap copies) {
        Checks.checkNotNull(root);
        Checks.checkNotNull(options);
        this.root = root;
        this.options = options;
        this.copies = copies;
    }

    /** The object that receives the root's values. */
    public abstract Persistable getRootName();

    public abstract void resolveReferences() throws WrappedException;

    protected final void init() {
        // The root is mapped to the subclass's counterpart first, so cloneRoot reuses it instead
        // of creating a new one.
        copies.put(root, getRootName());
    }

    public final void synchronize() throws WrappedException {
        resolveReferences();
    }

    /**
     * Gives every object below the root a counterpart (a new instance from the registry unless one
     * is already mapped), then fills all counterparts.
     */
    protected final void cloneRoot() throws WrappedException {
        final List originals = new ArrayList();
        // Writing the root walks the graph; visit is called for each object written.
        new SettingsWriter(CompareStatusFilter.getInstance()) {
            public void visit(Persistable persistable, Kind kind) throws WrappedException {
                // Only the first, full write of an object counts, so shared objects get one
                // counterpart. contains compares by equals, while copies is keyed by identity.
                if (kind != Kind.FIRST || originals.contains(persistable)) {
                    return;
                }
                originals.add(persistable);
                if (copies.get(persistable) == null) {
                    // A new, still empty instance of the same registered type name; copyValues
                    // fills it.
                    copies.put(persistable, options.create(options.nameFor(persistable)));
                }
            }
        }.writeObject("", root, Kind.FIRST);
        // Values are filled only after every counterpart exists, so a reference to an object
        // written later already maps to its counterpart.
        copyValues(originals, copies);
    }

    /**
     * Lets each counterpart read what its original writes; nested objects are mapped through the
     * given map, objects without a mapping are kept.
     */
    static void copyValues(final Collection originals, final IdentityMap map) throws WrappedException {
        for (final Iterator i = originals.iterator(); i.hasNext();) {
            final Persistable original = (Persistable) i.next();
            // A new store per object, so the keys of one object never reach another.
            final Store store = new Store(map);
            // Every original must have a counterpart in the map, or the readFrom call below gets
            // null.
            original.writeTo(store);
            ((Persistable) map.get(original)).readFrom(store);
        }
    }

    /** A deep copy of the given object, or null if it cannot be copied. */
    public static Persistable deepClone(final Persistable object, final PersistedTypeRegistry options) {
        try {
            // Created before the cloner, so init can map the root to it.
            final Persistable copy = options.create(options.nameFor(object));
            final ObjectCloner cloner = new ObjectCloner(object, options) {
                public Persistable getRootName() {
                    return copy;
                }

                public void resolveReferences() throws WrappedException {
                    cloneRoot();
                }
            };
            // run maps the root to copy and then fills it through cloneRoot.
            cloner.run();
            return copy;
        } catch (WrappedException e) {
            // Failures are logged and turned into a null result, not rethrown.
            Checks.logException(e);
            return null;
        }
    }

    private void run() throws WrappedException {
        init();
        synchronize();
    }

    /** Like deepClone, but passes null through. */
    public static Object cloneIfNeeded(final Persistable object, final PersistedTypeRegistry options) {
        if (object == null) {
            return null;
        }
        return deepClone(object, options);
    }

    /** Holds the values one object writes, for another object to read. */
    private static final class Store extends ObjectStore {
        private final IdentityMap map;

        Store(final IdentityMap map) {
            this.map = map;
        }

        private Object mapped(final Object value) {
            // Values without a counterpart, such as strings or objects outside the graph, are kept
            // as they are.
            final Object copy = value == null ? null : map.get(value);
            return copy != null ? copy : value;
        }

        public void setValue(final String key, final Object value) {
            put(key, value);
        }

        public void writeBooleanObject(final String name, final Boolean value) {
            put(name, value);
        }

        public void writeBoolean(final String name, final boolean value) {
            put(name, Boolean.valueOf(value));
        }

        public void writeIntegerObject(final String name, final Integer value) {
            put(name, value);
        }

        public void writeInt(final String name, final int value) {
            put(name, new Integer(value));
        }

        public void writeLongObject(final String name, final Long value) {
            put(name, value);
        }

        public void writeString(final String name, final String value) {
            put(name, value);
        }

        public void writeCollection(final String name, final Collection values, final PersistedValueKind kind) {
            // A null collection stays null and does not become empty.
            if (values == null) {
                put(name, null);
                return;
            }
            // A new list, so the counterpart never shares the original's collection.
            final List items = new ArrayList();
            for (final Iterator i = values.iterator(); i.hasNext();) {
                items.add(mapped(i.next()));
            }
            put(name, items);
        }

        public void writeObject(final String name, final Persistable value, final Kind kind) {
            put(name, mapped(value));
        }

        public Persistable resolveRelation(final String key, final Kind kind) throws WrappedException {
            return (Persistable) getObject(key, Persistable.class);
        }

        public Collection resolveCollection(final String key, final PersistedValueKind kind) throws WrappedException {
            final Collection values = (Collection) getObject(key, Collection.class);
            // Copied again so each reader gets its own list.
            return values == null ? null : new ArrayList(values);
        }

        public void reportError(final ElementNotFoundException e) {
            onError(e);
        }
    }
}
