package nortania;

/**
 * User interface texts of the show preview option.
 *
 */
public final class PreviewStrings {

  public static String getLabel() {
    // Fixed English texts, not passed through Localizer.
    return "Show Preview";
  }

  public static String getDescription() {
    return "When selected, the preview pane for displaying file changes is shown.";
  }

}
