package nortania;

/**
 * How a persisted object is related to its owner: FIRST writes the object in full, SECOND only a
 * reference to an object written elsewhere.
 */
public class Kind implements PersistedValueKind {
    public static final Kind FIRST = new PersistedValueKind.ObjectKind("obj");
    public static final Kind SECOND = new PersistedValueKind.ObjectKind("ref");
    private final String name;

    /**
     * Package-private, so only classes in this package create kinds.
     */
    Kind(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
