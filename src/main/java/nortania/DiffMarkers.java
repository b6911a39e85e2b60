/*
 * Describes how a diff line or block is painted: a main style fills the background, and a mark
 * style's edge colour draws one-pixel lines on the left and right sides, according to two flags.
 * resolveLeft and resolveRight map a marker to the variant of its scheme that also has that side
 * flagged. toString renders the flags as dashes around the label.
 */
package nortania;

import java.awt.Graphics;

public final class DiffMarkers {
    private final DiffMarkerVariants scheme;
    private final TextStyle mainStyle;
    private final TextStyle markStyle;
    private final boolean leftChanged;
    private final boolean rightChanged;
    private final String label;

    /**
     * All four reference arguments must be non-null; the flags choose which edges paint draws.
     */
    public DiffMarkers(final DiffMarkerVariants scheme,
                       final TextStyle mainStyle,
                       final TextStyle markStyle,
                       final boolean leftChanged,
                       final boolean rightChanged,
                       final String label) {
        Checks.checkNotNull(scheme);
        Checks.checkNotNull(mainStyle);
        Checks.checkNotNull(markStyle);
        Checks.checkNotNull((Object)label);
        this.scheme = scheme;
        this.mainStyle = mainStyle;
        this.markStyle = markStyle;
        this.leftChanged = leftChanged;
        this.rightChanged = rightChanged;
        this.label = label;
    }

    /**
     * Example: label "x" with only the left flag gives "-x", with both flags "-x-".
     */
    public final String toString() {
        return (leftChanged ? "-" : "") + label + (rightChanged ? "-" : "");
    }

    public final void paint(final Graphics graphics,
                            final int x, final int y,
                            final int w, final int h) {
        // The background is painted first so the edge lines land on top of it.
        paintBackground(graphics, mainStyle, x, y, w, h);
        if (markStyle == null) return;
        if (leftChanged) paintLeftEdge(graphics, markStyle, x, y, w, h);
        if (rightChanged) paintRightEdge(graphics, markStyle, x, y, w, h);
    }

    /**
     * Example: no flags gives scheme.firstFlagged, right only gives scheme.bothFlagged, and a
     * left-flagged marker returns itself.
     */
    public final DiffMarkers resolveLeft() {
        if (leftChanged) return this;
        if (rightChanged) return scheme.bothFlagged;
        return scheme.firstFlagged;
    }

    /**
     * Mirror of resolveLeft: no flags gives scheme.secondFlagged, left only gives
     * scheme.bothFlagged.
     */
    public final DiffMarkers resolveRight() {
        if (rightChanged) return this;
        if (leftChanged) return scheme.bothFlagged;
        return scheme.secondFlagged;
    }

    private static void paintBackground(final Graphics graphics,
                                        final TextStyle style,
                                        final int x, final int y,
                                        final int w, final int h) {
        // A style without colours paints nothing; the same holds for both edge painters.
        if (style.colors == null) return;
        graphics.setColor(style.colors.background);
        graphics.fillRect(x, y, w, h);
    }

    private static void paintLeftEdge(final Graphics graphics,
                                      final TextStyle style,
                                      final int x, final int y,
                                      final int w, final int h) {
        if (style.colors == null) return;
        Checks.checkState(w >= 0);
        graphics.setColor(style.colors.edge);
        // The left edge is the column at x, over the full height.
        graphics.fillRect(x, y, 1, h);
    }

    private static void paintRightEdge(final Graphics graphics,
                                       final TextStyle style,
                                       final int x, final int y,
                                       final int w, final int h) {
        if (style.colors == null) return;
        graphics.setColor(style.colors.edge);
        // The right edge is the last column inside the box: x 10 and w 5 paint column 14.
        graphics.fillRect(x + w - 1, y, 1, h);
    }
}
