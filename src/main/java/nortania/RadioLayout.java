package nortania;

import java.util.List;

import javax.swing.JComponent;

/**
 * How a RadioOptionGroup arranges its radio buttons (e.g. horizontal or vertical).
 */
public abstract class RadioLayout {
  private final String name;

  /**
   * The name is what toString returns, so it must not be null.
   */
  public RadioLayout(String name) {
    Checks.checkNotNull(name);
    this.name = name;
  }

  /**
   * Builds the component holding the buttons of the given RadioOptionGroup.RadioRow list.
   */
  public abstract JComponent buildLayout(List rows, ColumnLayout columns);

  public String toString() {
    return name;
  }
}
