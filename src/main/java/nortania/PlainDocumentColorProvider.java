package nortania;

/**
 * Matcher of a plain editor document: no line gets diff colors, borders or inline painting.
 */
public final class PlainDocumentColorProvider implements DiffLineColorProvider {

    /**
     * Every method returns null, so no line gets a color, target or painter, whatever
     * isInnerChange is.
     */
    public final DiffColor getLeftTarget(TextLine item, boolean isInnerChange) {
        return null;
    }

    public final DiffColor getRightTarget(TextLine item, boolean isInnerChange) {
        return null;
    }

    public final DiffColor getStandardTarget(TextLine item) {
        return null;
    }

    public final Painter getOperationsFor(TextLine item) {
        return null;
    }
}
