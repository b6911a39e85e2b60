package nortania;

/**
 * One status of the directory comparison.
 */
public final class DiffStatus {

    /**
     * Each status maps to one DiffStatus2 value; the label is the text form.
     */
    public static final DiffStatus EQUAL = new DiffStatus("equal", DiffStatus2.EQUAL);
    public static final DiffStatus MODIFIED = new DiffStatus("modified", DiffStatus2.MODIFIED);
    public static final DiffStatus INHERITED_MODIFIED = new DiffStatus("inheritedModified", DiffStatus2.INHERITED_MODIFIED);
    public static final DiffStatus ONLY_RIGHT = new DiffStatus("onlyRight", DiffStatus2.ONLY_RIGHT);
    public static final DiffStatus ONLY_LEFT = new DiffStatus("onlyLeft", DiffStatus2.ONLY_LEFT);

    private final String label;
    public final DiffStatus2 diffType;

    /**
     * @param label
     * @param diffType
     */
    private DiffStatus(String label, DiffStatus2 diffType) {
        this.label = label;
        this.diffType = diffType;
    }

    public String toString() {
        return this.label;
    }
}
