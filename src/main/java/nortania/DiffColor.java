package nortania;

import java.awt.Color;

/**
 * Colors of one kind of diff: the background of the changed text and the edge drawn at the
 * borders of a change.
 */
public final class DiffColor {
    public final Color background;
    public final Color edge;

    private DiffColor(Color background, Color edge) {
        this.background = background;
        this.edge = edge;
    }

    /** The edge is a darker shade of the background. */
    public static DiffColor create(Color background) {
        return create(background, false);
    }

    /**
     * A strong edge is two shades darker than the background, a normal one a single shade.
     */
    public static DiffColor create(Color background, boolean strongEdge) {
        // darker returns a new color, so the background stays as given. A black background gives a
        // black edge.
        Color edge = background.darker();
        return new DiffColor(background, strongEdge ? edge.darker() : edge);
    }
}
