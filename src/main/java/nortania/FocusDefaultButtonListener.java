package nortania;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JButton;
import javax.swing.JRootPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * While the list's table has the focus and an item can be edited, the edit button is the default
 * button; otherwise the window's own default button is back.
 */
public final class FocusDefaultButtonListener implements FocusListener, ListSelectionListener {
  private final ListActionBar bar;
  /**
   * The default button that the edit button replaced. It may be null and is restored later.
   */
  private JButton previousDefault;

  public FocusDefaultButtonListener(ListActionBar bar) {
    Checks.checkNotNull(bar);
    this.bar = bar;
  }

  public void focusGained(FocusEvent e) {
    update(true);
  }

  public void focusLost(FocusEvent e) {
    update(false);
  }

  public void valueChanged(ListSelectionEvent e) {
    // On a selection change the table's current focus decides.
    update(bar.table.hasFocus());
  }

  private void update(boolean focused) {
    JRootPane root = bar.table.getRootPane();
    // If the table is not in a window yet, there is nothing to update.
    if (root == null) {
      return;
    }
    // The edit button becomes the default only while the table has focus and editing is allowed.
    boolean editDefault = focused && bar.isEditAllowed();
    JButton current = root.getDefaultButton();
    if (editDefault && current != bar.editButton) {
      previousDefault = current;
      root.setDefaultButton(bar.editButton);
    } else if (!editDefault && current == bar.editButton) {
      // Puts back the remembered default, then forgets it.
      root.setDefaultButton(previousDefault);
      previousDefault = null;
    }
  }
}
