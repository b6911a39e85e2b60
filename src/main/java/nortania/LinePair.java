package nortania;

/**
 * A first and a last text line, e.g. the line range of a block or a single line twice.
 */
public final class LinePair implements ColumnPair {
    private final TextLine first;
    private final TextLine second;

    public LinePair(TextLine first, TextLine second) {
        // Both ends are required; a single line is passed as both first and second.
        Checks.checkNotNull(first);
        Checks.checkNotNull(second);
        this.first = first;
        this.second = second;
    }

    public final TextLine first() {
        return first;
    }

    public final TextLine second() {
        return second;
    }
}
