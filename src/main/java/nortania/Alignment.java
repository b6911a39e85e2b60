package nortania;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Horizontal alignment for text fields and labels.
 */
public final class Alignment
{
  /**
   * Only these two instances exist. The private constructor keeps comparison by identity valid.
   */
  public static final Alignment LEFT = new Alignment("Left", SwingConstants.LEFT);

  public static final Alignment RIGHT = new Alignment("Right", SwingConstants.RIGHT);

  private final String name;
  private final int alignment;

  private Alignment(String name, int alignment)
  {
    this.name = name;
    this.alignment = alignment;
  }

  public String toString()
  {
    return name;
  }

  public void alignField(final JTextField field)
  {
    field.setHorizontalAlignment(alignment);
  }

  public void alignLabel(final JLabel label)
  {
    label.setHorizontalAlignment(alignment);
  }

}
