package nortania;

import javax.swing.Icon;

/**
 * Formatter that shows cell values as icons without text.
 */
public final class IconRenderer extends ValueCellRenderer {
  /**
   * Reachable only through the token constructor.
   */
  private IconRenderer() {
    super(Alignment.RIGHT);
  }

  @Override
  public final Icon getIcon(Object object) {
    // Fails with ClassCastException when the value is not an Icon.
    return (Icon)object;
  }

  @Override
  public final String getText(Object object, int row) {
    // Null text, so only the icon is shown.
    return null;
  }

  public IconRenderer(AccessToken token) {
    this();
  }
}
