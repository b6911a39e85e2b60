package nortania;

import java.awt.Insets;

/**
 * Default layout spacing: the window content insets, the dialog padding and four gaps (small and
 * large vertical, small and large horizontal). The look-and-feel setup may replace the default.
 */
public final class Spacing {
  /**
   * The defaults are 2-pixel window insets, 12-pixel dialog padding, small gaps of 5 and large
   * gaps of 11.
   */
  private static Spacing defaultSpacing = new Spacing(new Insets(2, 2, 2, 2), new Insets(12, 12, 12, 12), 5, 11, 5, 11);

  /** Border around the content of a window. */
  public final Insets insets;
  /** Padding of dialog content, e.g. around a button bar. */
  public final Insets padding;
  /** Small vertical gap, between a label row and its neighbours. */
  public final int first;
  /** Large vertical gap, between rows and regions. */
  public final int second;
  /** Small horizontal gap, between a field and its neighbour or between buttons. */
  public final int third;
  /** Large horizontal gap, between columns and regions. */
  public final int fourth;

  /**
   * The Insets given are kept as they are, so later changes to those objects change this Spacing.
   */
  public Spacing(Insets insets, Insets padding, int first, int second, int third, int fourth) {
    this.insets = insets;
    this.padding = padding;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
  }

  public static Spacing getDefault() {
    return defaultSpacing;
  }

  /**
   * Only later getDefault calls see the new value; panels built earlier keep the old gaps. Null is
   * rejected.
   */
  public static void setDefault(Spacing spacing) {
    Checks.checkNotNull(spacing);
    defaultSpacing = spacing;
  }
}
