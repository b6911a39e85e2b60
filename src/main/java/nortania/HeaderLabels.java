package nortania;

import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Creates the header label at the top of a dialog or window: the text in bold.
 */
public final class HeaderLabels {
  public static JComponent createHeaderLabel(String text) {
    JLabel label = new JLabel(text);
    // Derived from the label's own font, so family and size stay the same.
    label.setFont(label.getFont().deriveFont(Font.BOLD));
    return label;
  }

  private HeaderLabels() {
  }
}
