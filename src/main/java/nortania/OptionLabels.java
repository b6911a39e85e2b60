/*
 * Fixed English strings for option labels, titles, one description and a category name, returned
 * by static getters.
 */
package nortania;

public final class OptionLabels {

  public static String getTabSizeLabel() {
    return "Tab Size";
  }

  public static String getShowWhitespacesLabel() {
    return "Show whitespaces";
  }

  public static String getShowLineNumbersLabel() {
    return "Show line numbers";
  }

  /**
   * The label and title for ignoring whitespace differ only in capitalization, while the
   * inner-line-comparison label and title are identical.
   */
  public static String getIgnoreWhitespaceLabel() {
    return "Ignore whitespace for line comparison";
  }

  public static String getIgnoreWhitespaceTitle() {
    return "Ignore Whitespace for Line Comparison";
  }

  public static String getIgnoreWhitespaceDescription() {
    return "When selected, whitespace is ignored for the line comparison.";
  }

  public static String getInnerLineComparisonLabel() {
    return "Inner Line Comparison";
  }

  public static String getInnerLineComparisonTitle() {
    return "Inner Line Comparison";
  }

  public static String getGeneralCategory() {
    return "General";
  }
}
