package nortania;

/**
 * How a tree expands nodes inserted by TreeDiffer: never, only the first level, or down a chain of
 * single children.
 */
public final class AutoMergeMode {
    public static final AutoMergeMode NEVER = new AutoMergeMode("never");
    public static final AutoMergeMode FIRST_LEVEL = new AutoMergeMode("firstLevel");
    public static final AutoMergeMode SINGLE = new AutoMergeMode("single");

    private final String name;

    private AutoMergeMode(String name) {
        this.name = name;
    }

    public final String toString() {
        return name;
    }
}
