package nortania;

/**
 * Builds the CustomMetalTheme for the look and feel: a neutral default palette, or one matching
 * Windows XP. A null font name picks the platform's usual font.
 */
public final class ThemeFactory {
  /**
   * Both tables hold 18 values and are passed as they are to CustomMetalTheme.
   */
  private static final int[] DEFAULT_COLORS = {
    90, 110, 150, 150, 170, 210, 200, 215, 240,
    110, 110, 110, 160, 160, 160, 230, 230, 230};

  private static final int[] WINDOWS_XP_COLORS = {
    49, 106, 197, 140, 170, 230, 193, 210, 238,
    113, 111, 100, 172, 168, 153, 236, 233, 216};

  /**
   * @param fontName base font, or null for "Dialog"
   * @param optionPrefix prefix of the system properties that tune the theme, or null for none
   */
  public static CustomMetalTheme createTheme(String fontName, String optionPrefix) {
    // Theme named "Gentle"; optionPrefix is passed on unchanged.
    return new CustomMetalTheme("Gentle", DEFAULT_COLORS, fontName != null ? fontName : "Dialog", optionPrefix);
  }

  /** Like createTheme, with Windows XP colors and "Tahoma" as default font. */
  public static CustomMetalTheme createWindowsTheme(String fontName, String optionPrefix) {
    // Theme named "Gentle XP".
    return new CustomMetalTheme("Gentle XP", WINDOWS_XP_COLORS, fontName != null ? fontName : "Tahoma", optionPrefix);
  }
}
