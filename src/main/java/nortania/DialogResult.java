package nortania;

/**
 * Types of dialog results distinguised by this library.
 * Used to identify buttons and their result types.
 */
public final class DialogResult {
    /** The result when the dialog was approved. */
    public static final DialogResult AFFIRMATION =
        new DialogResult("AFFIRMATION");
    /** The result when the dialog was cancelled. */
    public static final DialogResult CANCEL = new DialogResult("CANCEL");
    private final String label;

    static {
        new DialogResult("HELP");
    }

    /**
     * The private constructor limits instances to those created in this class, so results can be
     * compared by identity.
     */
    private DialogResult(String label) {
        this.label = label;
    }
    public String toString() {
        return label;
    }
}
