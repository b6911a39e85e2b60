package nortania;

/**
 * A named line style: a short tag (shown in debug output) with its diff colors; null colors paint
 * nothing.
 */
public final class TextStyle {
    public final String tag;
    public final DiffColor colors;

    public TextStyle(String tag, DiffColor colors) {
        // The tag is required; colors may be null.
        Checks.checkNotNull((Object)tag);
        this.tag = tag;
        this.colors = colors;
    }

    /**
     * The tag alone, for debug output.
     */
    public final String toString() {
        return tag;
    }
}
