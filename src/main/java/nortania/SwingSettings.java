package nortania;

/**
 * Global Swing settings applied at startup, before the look and feel is set.
 */
public final class SwingSettings {

  /** Switches anti-aliased text on or off. */
  public static void apply(boolean antialiasing) {
    // Both properties are read when the toolkit and look and feel start, so changing them later
    // has no effect.
    System.setProperty("awt.useSystemAAFontSettings", antialiasing ? "on" : "off");
    System.setProperty("swing.aatext", String.valueOf(antialiasing));
  }
}
