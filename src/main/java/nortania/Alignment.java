package nortania;

import javax.swing.JComponent;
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

  /** The standard alignment of labels, text fields and cell renderers. */
  public static final Alignment DEFAULT = LEFT;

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

  /** Aligns a label or text field; other components are left alone. */
  public void apply(final JComponent component)
  {
    if (component instanceof JLabel) {
      alignLabel((JLabel) component);
    } else if (component instanceof JTextField) {
      alignField((JTextField) component);
    }
  }

}
