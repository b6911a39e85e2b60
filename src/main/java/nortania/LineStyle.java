package nortania;

import java.awt.Color;

/**
 * Painting style of a text line: the color of its border lines and of its background band.
 */
public final class LineStyle {
    public final Color lineColor;
    public final Color fillColor;

    /**
     * Colors are stored as given; null is not rejected here.
     */
    public LineStyle(Color lineColor, Color fillColor) {
        this.lineColor = lineColor;
        this.fillColor = fillColor;
    }

    /** Light gray borders over a white band. */
    public static LineStyle createDefault() {
        return new LineStyle(Color.LIGHT_GRAY, Color.WHITE);
    }
}
