package nortania;

/**
 * Kind of a persisted value: the element type of a stored collection, or (as ObjectKind) whether an
 * object is stored in full or as a reference. The names are written into the XML and read back by forName.
 */
public interface Encoding {
    Encoding BOOLEAN = new Named("boolean");
    Encoding BYTE = new Named("byte");
    Encoding CHAR = new Named("char");
    Encoding DOUBLE = new Named("double");
    Encoding FLOAT = new Named("float");
    Encoding INT = new Named("int");
    Encoding LONG = new Named("long");
    Encoding SHORT = new Named("short");
    Encoding STRING = new Named("String");
    ObjectKind OBJECT = (ObjectKind) Kind.FIRST;
    ObjectKind REFERENCE = (ObjectKind) Kind.SECOND;
    /** Owned sub-objects are written in full. */
    ObjectKind DEFAULT = OBJECT;
    ObjectKind PERSIST_MODE = OBJECT;
    ObjectKind SETTINGS = OBJECT;
    /** A list of owned objects. */
    Encoding LIST = OBJECT;

    /**
     * Returns the kind written under the given name, or null if there is none.
     */
    static Encoding forName(String name) {
        final Encoding[] all = {BOOLEAN, BYTE, CHAR, DOUBLE, FLOAT, INT, LONG, SHORT, STRING, OBJECT, REFERENCE};
        for (int i = 0; i < all.length; i++) {
            if (all[i].toString().equals(name)) {
                return all[i];
            }
        }
        return null;
    }

    /** A plain value kind. */
    final class Named implements Encoding {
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
