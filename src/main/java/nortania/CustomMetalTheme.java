package nortania;

import java.awt.Font;

import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;

/**
 * Metal Look&Feel theme built from a small palette of six colors.
 * 
 * <p>This theme derives from {@link javax.swing.plaf.metal.DefaultMetalTheme DefaultMetalTheme}
 * and can be customized by several <em>system properties</em>.
 */
public class CustomMetalTheme extends DefaultMetalTheme
{
  /**
   * Holds primary1..3 at indices 0..2 and secondary1..3 at 3..5. They are filled from the 18
   * constructor values, taken as RGB triples.
   */
  private final ColorUIResource palette[] = new ColorUIResource[6];

  private final ColorUIResource windowBackground;

  private final String themeName;
  private final FontUIResource controlFont;
  private final FontUIResource subTextFont;

  public CustomMetalTheme(
    String themeName /** name of this theme. */,
    int colors[] /** 18 RGB integer color values. @see #palette */,
    String fontName /** name of the base font. */,
    String optionPrefix /** for theme variables like brightness etc. */)
  {
    super();

    this.themeName = themeName;

    // The default size is 12, so the sub-text font is 11 unless a size is configured.
    int size = getFontSize(optionPrefix);
    int subSize = size - 1;

    double brightness = getBrightness(optionPrefix);

    // c advances by three per palette entry. At i == 5 it is 15, so c / 3 equals LAST_COLOR_NUM
    // and only secondary3 is scaled. For example, brightness 0.9 turns 200 into 180.
    int c = 0;
    for (int i = 0; i < palette.length; i++)
    {
      int r, g, b;
      if (c / 3 == LAST_COLOR_NUM)
      {
        r = (int) Math.round(colors[c++] * brightness);
        g = (int) Math.round(colors[c++] * brightness);
        b = (int) Math.round(colors[c++] * brightness);
      }
      else
      {
        r = colors[c++];
        g = colors[c++];
        b = colors[c++];
      }
      palette[i] = new ColorUIResource(r, g, b);
    }

    controlFont = new FontUIResource(fontName, Font.PLAIN, size);
    subTextFont = new FontUIResource(fontName, Font.PLAIN, subSize);

    // A gray with equal components. For example, 0.5 gives round(127.5) = 128 for each channel.
    double wb = getWindowBrightness(optionPrefix);
    windowBackground = new ColorUIResource(
      (int) Math.round(wb * 255),
      (int) Math.round(wb * 255),
      (int) Math.round(wb * 255));
  }

  @Override
  public String getName()
  {
    return themeName;
  }

  //----- colors --------------------------------------------------

  private static final int LAST_COLOR_NUM = 5;

  /**
   * The primary colors serve to unify the appearance of the desktop as whole and to signify where things are.
   * The secondary colors are like the primary colors but are generally only used when accenting part of the interface
   * and when denoting change in the interface.
   */
  @Override
  public ColorUIResource getPrimary1()
  {
    return palette[0];
  }

  @Override
  public ColorUIResource getPrimary2()
  {
    return palette[1];
  }

  @Override
  public ColorUIResource getPrimary3()
  {
    return palette[2];
  }

  @Override
  public ColorUIResource getSecondary1()
  {
    return palette[3];
  }

  @Override
  public ColorUIResource getSecondary2()
  {
    return palette[4];
  }

  @Override
  public ColorUIResource getSecondary3()
  {
    return palette[5];
  }

  //----- colors to define default rendering and icons ------------

  @Override
  public ColorUIResource getAcceleratorSelectedForeground()
  {
    // Same color as selected menu text, which is white.
    return getMenuSelectedForeground();
  }

  @Override
  public ColorUIResource getFocusColor()
  {
    return getPrimary1();
  }

  @Override
  public ColorUIResource getTextHighlightColor()
  {
    return getPrimary2();
  }

  @Override
  public ColorUIResource getHighlightedTextColor()
  {
    return getWhite();
  }

  @Override
  public ColorUIResource getMenuSelectedBackground()
  {
    return getPrimary2();
  }

  @Override
  public ColorUIResource getMenuSelectedForeground()
  {
    return getWhite();
  }

  //----- colors to be used as window backgrounds ------------------

  @Override
  public ColorUIResource getWindowBackground()
  {
    return windowBackground;
  }

  //----- fonts ----------------------------------------------------

  /**
   * All regular text uses the same control font.
   */
  @Override
  public FontUIResource getControlTextFont()
  {
    return controlFont;
  }

  @Override
  public FontUIResource getSystemTextFont()
  {
    return controlFont;
  }

  @Override
  public FontUIResource getUserTextFont()
  {
    return controlFont;
  }

  @Override
  public FontUIResource getMenuTextFont()
  {
    return controlFont;
  }

  @Override
  public FontUIResource getWindowTitleFont()
  {
    return controlFont;
  }

  /**
   * The SubText font is used for any text in smaller size than the regular font.
   */
  public FontUIResource getSubTextFont()
  {
    return subTextFont;
  }

  // ----- system properties -------------------------------------

  private static int getFontSize(String prefix)
  {
    String val;

    // Without a prefix, no system property is consulted.
    if (prefix == null)
      return 12;

    // The prefixed property takes precedence; "uifontsize" is read only when it is unset.
    val = System.getProperty(prefix + ".ui.fontsize", System.getProperty("uifontsize"));
    if (val == null)
      return 12;
    try
    {
      // The size is not range-checked, so zero or negative values pass through. Unparsable text
      // falls back to 12.
      return Integer.parseInt(val);
    }
    catch (NumberFormatException ignored)
    {
      return 12;
    }
  }

  private static double getBrightness(String prefix)
  {
    String val;

    if (prefix == null)
      return 1;

    val = System.getProperty(prefix + ".ui.brightness");
    if (val == null)
      return 1;
    try
    {
      // Clamped to [0, 1], so brightness can only darken secondary3, never lighten it.
      return Math.max(0, Math.min(1, Double.parseDouble(val)));
    }
    catch (NumberFormatException ignored)
    {
      return 1.0;
    }
  }

  private static double getWindowBrightness(String prefix)
  {
    String val;

    if (prefix == null)
      return 1;

    val = System.getProperty(prefix + ".ui.window-background-brightness");
    if (val == null)
      return 1;
    try
    {
      // Clamped to [0, 1]: 1 yields white and 0 yields black.
      return Math.max(0, Math.min(1, Double.parseDouble(val)));
    }
    catch (NumberFormatException ignored)
    {
      return 1.0;
    }
  }

}
