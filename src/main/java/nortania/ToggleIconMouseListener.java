/*
 * Flips the editor's checked state when a mouse release lands on the check box icon of a
 * toggleable cell. The finally block stops cell editing after every release, whether it hit the
 * icon or not.
 */
package nortania;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
* Catches input on the {@link CheckBoxIcon} and toggles the {@code CheckboxCellEditor}.
*/
public final class ToggleIconMouseListener extends MouseAdapter {
  private final CheckboxCellEditor editor;

  /** @param editor The cell-editor that should be toggled. */
  public ToggleIconMouseListener(final CheckboxCellEditor editor) {
    Checks.checkNotNull(editor);
    this.editor = editor;
  }

  public final void mouseReleased(final MouseEvent e) {
    try {
      if (!isOnToggleIcon(e))
        return;
      editor.setChecked(!editor.isChecked());
    }
    finally {
      editor.stopCellEditing();
    }
  }

  private boolean isOnToggleIcon(final MouseEvent e) {
    if (!editor.isToggleable())
      return false;
    // The icon is picked by the current toggleable and checked state, and its recorded lastX and
    // lastY position is used for the hit test.
    return hitsIcon(e, CheckBoxIcon.getIcon(editor.isToggleable(), editor.isChecked()));
  }

  private static boolean hitsIcon(final MouseEvent e, final CheckBoxIcon icon) {
    final Point point = e.getPoint();
    // Both horizontal edges count as hits: with lastX 10 and width 16, any x from 10 to 26 is
    // accepted.
    if (point.x < icon.lastX || point.x > icon.lastX + icon.getIconWidth())
      return false;
    return RangeUtil.isInRange(icon.lastY, point.y, icon.lastY + icon.getIconHeight());
  }
}
