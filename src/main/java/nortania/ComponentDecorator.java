package nortania;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Standard styling applied to labels and text fields: the horizontal alignment of their text.
 */
public final class ComponentDecorator {
  public static final ComponentDecorator DEFAULT = new ComponentDecorator(SwingConstants.LEADING);

  private final int alignment;

  private ComponentDecorator(int alignment) {
    this.alignment = alignment;
  }

  public void apply(JComponent component) {
    if (component instanceof JLabel) {
      ((JLabel) component).setHorizontalAlignment(alignment);
    } else if (component instanceof JTextField) {
      ((JTextField) component).setHorizontalAlignment(alignment);
    }
  }
}
