package nortania;

import java.awt.Color;
import java.awt.Component;

import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * Contains a number of static methods to manipulate the style and appearance
 * of components.
 */
public final class ComponentStyles {
    /**
     * The darker background color.
     * @return the darker color
     */
    public static Color getDarkerBackground(Component c) {
        // Derived from the component's background on each call, so it follows later background
        // changes.
        return c.getBackground().darker();
    }

    /**
     * Converts the given <code>border</code> into an empty border.
     * @param border the border
     * @return an empty border
     */
    public static Border toEmptyBorder(Border border) {
        // Keeps only the border's insets, so the spacing stays the same while nothing is painted.
        // A null border stays null.
        return border == null 
                ? null 
                : new EmptyBorder(border.getBorderInsets(null));
    }
}
