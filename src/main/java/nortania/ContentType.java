/*
 * Defines three fixed content kinds, each with a display label returned by getName, a token
 * returned by toString, and an ordinal that orders them. combine merges the kinds of two sides:
 * binary on either side wins, otherwise the result is text.
 */
package nortania;

/** Kinds of content a compared file may have. */
final public class ContentType implements ValueHolder, Comparable {

    static public final ContentType TEXT = new ContentType("text", "Text", 0);
    static public final ContentType BINARY = new ContentType("binary", "Binary", 1);
    static public final ContentType NONE = new ContentType("none", "None", 2);

    static public ContentType combine(ContentType left, ContentType right) {
        if (left == BINARY || right == BINARY) {
            return BINARY;
        }
        // Text and None are now the only possibilities.
        Checks.checkState(left == NONE || left == TEXT);
        Checks.checkState(right == NONE || right == TEXT);
        return TEXT;
    }

    final public String label;
    final private String token;
    private final int ordinal;

    private ContentType(String token, String label, int ordinal) {
        this.label = label;
        this.token = token;
        this.ordinal = ordinal;
    }

    @Override
    public final String getName() {
        return this.label;
    }

    @Override
    public final int compareTo(Object other) {
        // Orders by ordinal, so TEXT sorts before BINARY and BINARY before NONE.
        return CompareUtil.compareLongs(this.ordinal, ((ContentType) other).ordinal);
    }

    @Override
    public final String toString() {
        return this.token;
    }
}
