package nortania;

import java.awt.Color;

/**
 * Diff colors for line states. The *_EQUAL_BASE variants are lighter: the change matches the
 * base of a three-way merge. Equal lines get no color.
 */
public final class Highlights {
    /**
     * Equal lines have no color, so code using these must handle null.
     */
    public static final DiffColor EQUAL = null;
    /**
     * Colors are RGB. The *_EQUAL_BASE variants are closer to white than their plain forms.
     */
    public static final DiffColor SIMILAR = DiffColor.create(new Color(235, 235, 255));
    public static final DiffColor ADDED = DiffColor.create(new Color(200, 235, 255));
    public static final DiffColor ADDED_EQUAL_BASE = DiffColor.create(new Color(228, 245, 255));
    public static final DiffColor REMOVED = DiffColor.create(new Color(255, 210, 210));
    public static final DiffColor REMOVED_EQUAL_BASE = DiffColor.create(new Color(255, 235, 235));
    public static final DiffColor CHANGED = DiffColor.create(new Color(255, 240, 190));
    public static final DiffColor CHANGED_EQUAL_BASE = DiffColor.create(new Color(255, 248, 225));
    public static final DiffColor CONFLICT = DiffColor.create(new Color(255, 180, 180), true);

    private Highlights() {
    }
}
