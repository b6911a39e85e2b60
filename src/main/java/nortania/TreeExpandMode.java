package nortania;

/**
 * How a tree expands nodes inserted by TreeDiffer: never, only the first level, or down a chain of
 * single children.
 */
public final class TreeExpandMode {
    /**
     * Instances are compared by identity; the private constructor allows no others.
     */
    public static final TreeExpandMode NEVER = new TreeExpandMode("never");
    public static final TreeExpandMode FIRST_LEVEL = new TreeExpandMode("firstLevel");
    public static final TreeExpandMode SINGLE = new TreeExpandMode("single");

    private final String name;

    private TreeExpandMode(String name) {
        this.name = name;
    }

    /**
     * Returns the name given at construction, e.g. "firstLevel".
     */
    public final String toString() {
        return name;
    }
}
