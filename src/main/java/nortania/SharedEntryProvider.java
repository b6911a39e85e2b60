/*
 * Line style provider that gives every left, right and ancestor line the same default LineStyle,
 * whatever the line or its active state; the style is created once for the class.
 */
package nortania;

public final class SharedEntryProvider extends LineStyleProvider {
    private static final LineStyle instance = LineStyle.createDefault();

    public final LineStyle getLeft(TextLine line, boolean isActive) {
        return instance;
    }

    public final LineStyle getRight(TextLine line, boolean isActive) {
        return instance;
    }

    public final LineStyle getAncestor(TextLine ancestor) {
        return instance;
    }
}
