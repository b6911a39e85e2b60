package nortania;

import java.awt.FlowLayout;
import java.text.SimpleDateFormat;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * General page of the preferences: the pattern used to show dates and times.
 */
public final class SettingsPanelProvider implements Tab {
  private final JTextField patternField = new JTextField(20);

  public final String getTitle() {
    return OptionLabels.getGeneralCategory();
  }

  /**
   * Each call builds a new panel around the same field, so the field sits in only one panel at a
   * time.
   */
  public final JComponent getComponent() {
    JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEADING));
    JLabel label = new JLabel("Date format:");
    label.setLabelFor(patternField);
    panel.add(label);
    panel.add(patternField);
    return panel;
  }

  /**
   * Fills the field from the settings.
   */
  public final void save(DatePatternSettings settings) {
    patternField.setText(settings.getDateTimePattern());
  }

  /**
   * Stores the field into the settings; an empty field restores the default, an invalid pattern
   * is rejected.
   */
  public final void load(DatePatternSettings settings) throws InvalidInputException {
    // Trimmed, so a blank field counts as empty and surrounding spaces are not stored.
    String pattern = patternField.getText().trim();
    if (pattern.length() == 0) {
      settings.setDateTimePattern(null);
      return;
    }
    try {
      // Built only to check the pattern. SimpleDateFormat throws IllegalArgumentException for a
      // bad pattern, such as an unquoted letter that is not a pattern letter.
      new SimpleDateFormat(pattern);
    } catch (IllegalArgumentException e) {
      throw new InvalidInputException(patternField, "Invalid date format: " + e.getMessage());
    }
    settings.setDateTimePattern(pattern);
  }
}
