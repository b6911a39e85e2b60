package nortania;

import java.awt.event.ActionListener;

import javax.swing.Action;

/**
 * Binds actions to tables: on double click and Enter, or on the action's own accelerator key.
 */
public final class TableActions {

  public static void setDoubleClickAction(RowTable table, ActionListener action) {
    // The listener runs on double click and on Enter.
    DoubleClickListener.install(table, action);
  }

  public static void setKeyAction(RowTable table, Action action) {
    // The action fires on its own accelerator key.
    table.registerAction(action);
  }
}
