package nortania;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Registry of persisted types: maps the name written into the settings XML to the class and to a
 * factory for empty instances. Lookups not found here go to the included registries, then to the parent.
 */
public abstract class PersistedTypeRegistry {
    /**
     * factories maps XML name to factory and names maps class to XML name; register always fills
     * both.
     */
    private final Map factories = new HashMap();
    private final Map names = new HashMap();
    private final List included = new ArrayList();
    private final List handlers = new ArrayList();
    private PersistedTypeRegistry parent;

    /**
     * Registering the same name or class again replaces the earlier entry.
     */
    public final void register(String name, Class type, ObjectFactory factory) {
        Checks.checkNotNull(name);
        Checks.checkNotNull(type);
        Checks.checkNotNull(factory);
        factories.put(name, factory);
        names.put(type, name);
    }

    /** Includes all types of another registry. */
    public final void register(PersistedTypeRegistry other) {
        Checks.checkNotNull(other);
        // Included registries are searched in the order they were added, always before the parent.
        included.add(other);
    }

    public final void setParent(PersistedTypeRegistry parent) {
        this.parent = parent;
    }

    /** Adds a handler for a plain (non-persistable) value type. */
    public final void addHandler(Object handler) {
        Checks.checkNotNull(handler);
        handlers.add(handler);
    }

    /**
     * Lookup order: own entries, then each included registry (with its own includes and parent),
     * then this registry's parent; the first non-null factory wins.
     */
    private ObjectFactory factoryFor(String name) {
        ObjectFactory factory = (ObjectFactory) factories.get(name);
        for (Iterator i = included.iterator(); factory == null && i.hasNext();) {
            factory = ((PersistedTypeRegistry) i.next()).factoryFor(name);
        }
        if (factory == null && parent != null) {
            factory = parent.factoryFor(name);
        }
        return factory;
    }

    /** Creates an empty instance of the type registered under the given name. */
    public Persistable create(String name) throws WrappedException {
        ObjectFactory factory = factoryFor(name);
        if (factory == null) {
            // An unknown name fails here instead of returning null.
            throw new WrappedException("No type registered for name '" + name + "'.");
        }
        return factory.create();
    }

    /** Returns the name the object's class is registered under, or null. */
    public final String nameFor(Persistable object) {
        // Looks up the exact runtime class, so a subclass is found only if it is registered
        // itself.
        String name = (String) names.get(object.getClass());
        for (Iterator i = included.iterator(); name == null && i.hasNext();) {
            name = ((PersistedTypeRegistry) i.next()).nameFor(object);
        }
        if (name == null && parent != null) {
            name = parent.nameFor(object);
        }
        return name;
    }
}
