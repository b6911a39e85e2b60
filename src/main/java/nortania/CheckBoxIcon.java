/*
 * Draws a check box in tree and table cells. It uses the look and feel's check box icon, painted
 * against a hidden JCheckBox set to the wanted state. When the look and feel has no such icon, it
 * draws a plain square with a tick instead. Four shared instances cover every enabled and checked
 * pair.
 */
package nortania;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.UIManager;

/**
 * Check box drawn as an icon in tree and table cells. One shared instance per state; each
 * remembers where it was painted last, for hit tests.
 */
public final class CheckBoxIcon implements Icon {
  /**
   * The index is 2 when enabled plus 1 when checked; for example, enabled and unchecked gives
   * index 2.
   */
  private static final CheckBoxIcon[] icons = {
    new CheckBoxIcon(false, false), new CheckBoxIcon(false, true),
    new CheckBoxIcon(true, false), new CheckBoxIcon(true, true)};

  private final boolean enabled;
  private final boolean checked;
  private final JCheckBox box = new JCheckBox();
  /**
   * Since instances are shared, these hold where any component last painted this state.
   */
  public int lastX;
  public int lastY;

  public static CheckBoxIcon getIcon(boolean enabled, boolean checked) {
    return icons[(enabled ? 2 : 0) + (checked ? 1 : 0)];
  }

  public static CheckBoxIcon of(boolean enabled, boolean checked) {
    return getIcon(enabled, checked);
  }

  private CheckBoxIcon(boolean enabled, boolean checked) {
    this.enabled = enabled;
    this.checked = checked;
  }

  /**
   * Looked up on every call, so a change of look and feel takes effect without rebuilding the
   * icons.
   */
  private static Icon lafIcon() {
    return UIManager.getIcon("CheckBox.icon");
  }

  public void paintIcon(Component c, Graphics g, int x, int y) {
    lastX = x;
    lastY = y;
    Icon icon = lafIcon();
    if (icon != null) {
      // The icon is handed the hidden box rather than c, so it draws this instance's state, not
      // the state of the cell component.
      box.setSelected(checked);
      box.setEnabled(enabled);
      box.getModel().setEnabled(enabled);
      icon.paintIcon(box, g, x, y);
      return;
    }
    // With the 13-pixel fallback, size is 12 and the tick runs from (x+3, y+6) through (x+6, y+9)
    // to (x+10, y+2).
    int size = getIconWidth() - 1;
    g.setColor(enabled ? Color.black : Color.gray);
    g.drawRect(x, y, size, size);
    if (checked) {
      g.drawLine(x + 3, y + size / 2, x + size / 2, y + size - 3);
      g.drawLine(x + size / 2, y + size - 3, x + size - 2, y + 2);
    }
  }

  public int getIconWidth() {
    Icon icon = lafIcon();
    return icon != null ? icon.getIconWidth() : 13;
  }

  public int getIconHeight() {
    Icon icon = lafIcon();
    return icon != null ? icon.getIconHeight() : 13;
  }
}
