/*
 * Provides the background colors for diff states as shared DiffColor constants. NONE is null and
 * stands for no background. Reds mark conflicting, deleted and changed lines, blue marks added
 * ones, and greens mark merged and unchanged ones.
 */
package nortania;

import java.awt.Color;

/**
 * Background colors used by the diff viewer.
 */
public final class LeftDiffColors {

    /** No color. */
    public static final DiffColor NONE           = null;

    /**
     * Same color as CONFLICT, but created with the extra true flag.
     */
    public static final DiffColor CONFLICT_BORDER = DiffColor.create(new Color(255, 200, 200), true);

    public static final DiffColor CONFLICT       = DiffColor.create(new Color(255, 200, 200));

    public static final DiffColor DELETED        = DiffColor.create(new Color(255, 170, 170));

    public static final DiffColor CHANGED        = DiffColor.create(new Color(255, 230, 230));

    public static final DiffColor ADDED          = DiffColor.create(new Color(200, 200, 255));

    public static final DiffColor NEUTRAL        = DiffColor.create(new Color(240, 240, 250));

    public static final DiffColor MERGED         = DiffColor.create(new Color(190, 240, 190));

    public static final DiffColor UNCHANGED      = DiffColor.create(new Color(240, 250, 240));
}
