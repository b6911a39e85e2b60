package nortania;

/**
 * One status of the directory comparison.
 */
public final class DiffStatus {

    /**
     * Each status maps to one DiffStatusIcon value; the label is the text form.
     */
    public static final DiffStatus EQUAL = new DiffStatus("equal", DiffStatusIcon.EQUAL);
    public static final DiffStatus MODIFIED = new DiffStatus("modified", DiffStatusIcon.MODIFIED);
    public static final DiffStatus INHERITED_MODIFIED = new DiffStatus("inheritedModified", DiffStatusIcon.INHERITED_MODIFIED);
    public static final DiffStatus ONLY_RIGHT = new DiffStatus("onlyRight", DiffStatusIcon.ONLY_RIGHT);
    public static final DiffStatus ONLY_LEFT = new DiffStatus("onlyLeft", DiffStatusIcon.ONLY_LEFT);

    private final String label;
    public final DiffStatusIcon diffType;

    /**
     * @param label
     * @param diffType
     */
    private DiffStatus(String label, DiffStatusIcon diffType) {
        this.label = label;
        this.diffType = diffType;
    }

    public String toString() {
        return this.label;
    }
}
