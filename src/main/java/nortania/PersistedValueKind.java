package nortania;

/**
 * Kind of a persisted value: the element type of a stored collection, or (as ObjectKind) whether an
 * object is stored in full or as a reference. The names are written into the XML and read back by forName.
 */
public interface PersistedValueKind {
    PersistedValueKind BOOLEAN = new Named("boolean");
    PersistedValueKind BYTE = new Named("byte");
    PersistedValueKind CHAR = new Named("char");
    PersistedValueKind DOUBLE = new Named("double");
    PersistedValueKind FLOAT = new Named("float");
    PersistedValueKind INT = new Named("int");
    PersistedValueKind LONG = new Named("long");
    PersistedValueKind SHORT = new Named("short");
    PersistedValueKind STRING = new Named("String");
    /**
     * The cast requires Kind.FIRST and Kind.SECOND to be ObjectKind instances.
     */
    ObjectKind OBJECT = (ObjectKind) Kind.FIRST;
    ObjectKind REFERENCE = (ObjectKind) Kind.SECOND;
    /** Owned sub-objects are written in full. */
    ObjectKind DEFAULT = OBJECT;
    /**
     * PERSIST_MODE, SETTINGS, DEFAULT and LIST are the same instance as OBJECT, so they are
     * written under OBJECT's name.
     */
    ObjectKind PERSIST_MODE = OBJECT;
    ObjectKind SETTINGS = OBJECT;
    /** A list of owned objects. */
    PersistedValueKind LIST = OBJECT;

    /**
     * Returns the kind written under the given name, or null if there is none.
     */
    static PersistedValueKind forName(String name) {
        // The aliases are left out because they share OBJECT's instance. Matching is exact and
        // case-sensitive: "string" does not find STRING, and null returns null.
        final PersistedValueKind[] all = {BOOLEAN, BYTE, CHAR, DOUBLE, FLOAT, INT, LONG, SHORT, STRING, OBJECT, REFERENCE};
        for (int i = 0; i < all.length; i++) {
            if (all[i].toString().equals(name)) {
                return all[i];
            }
        }
        return null;
    }

    /** A plain value kind. */
    final class Named implements PersistedValueKind {
        /**
         * Named has no equals, so kinds compare by identity; forName returns the shared constants.
         */
        private final String name;

        Named(String name) {
            this.name = name;
        }

        public String toString() {
            return name;
        }
    }

    /** Object kind: the object itself or only a reference to it. */
    final class ObjectKind extends Kind {
        ObjectKind(String name) {
            super(name);
        }
    }
}
