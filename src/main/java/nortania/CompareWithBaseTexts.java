/*
 * Supplies the fixed English texts for the "Compare with Base" option. The title and the label are
 * the same string, and the tooltip explains the option.
 */
package nortania;

/**
 * Texts of the "Compare with Base" option.
 */
public final class CompareWithBaseTexts {

    public static String getTitle() {
        return "Compare with Base";
    }

    public static String getLabel() {
        return "Compare with Base";
    }

    public static String getTooltip() {
        return "When selected, original base is also considered for comparison.";
    }
}
