package nortania;

import java.awt.Color;

/**
 * Highlight and shadow colors of a line stripe in the overview bar.
 */
public final class StripeColors {
    public final Color highlight;
    public final Color shadow;

    public StripeColors(Color highlight, Color shadow) {
        this.highlight = highlight;
        this.shadow = shadow;
    }
}
