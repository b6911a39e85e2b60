package nortania;

/**
 * Diff source over the lines of a line range: two lines match when the resolver finds them
 * similar. Lines without text (null) never match.
 */
public final class LineDiffContext implements DiffSource {
    private final LineRange range;
    private final Resolver resolver;
    private final Listener listener;

    public LineDiffContext(LineRange range, Resolver resolver, Listener listener) {
        this.range = range;
        this.resolver = resolver;
        this.listener = listener;
    }

    public final int getLeftCount() {
        return range.lengthA;
    }

    public final int getRightCount() {
        return range.lengthB;
    }

    /**
     * Width and height repeat the left and right counts: left lines span the width, right lines
     * the height.
     */
    public final int getWidth() {
        return range.lengthA;
    }

    public final int getHeight() {
        return range.lengthB;
    }

    public final boolean matches(int leftIndex, int rightIndex) throws SyncException {
        String left = range.getLeftLine(leftIndex);
        String right = range.getRightLine(rightIndex);
        // Checked before the resolver, so it only ever sees two non-null texts.
        if (left == null || right == null) {
            return false;
        }
        return resolver.matches(left, right, listener);
    }
}
