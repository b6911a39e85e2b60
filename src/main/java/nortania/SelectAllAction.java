/*
 * Action bound to A plus the platform modifier that selects every row of the handler's table and
 * moves focus there; it is enabled only while the handler has a model.
 */
package nortania;

import java.awt.event.KeyEvent;

public final class SelectAllAction extends SelectionAction {
  public SelectAllAction() {
    this.setName("Select All Files");
    this.setDescription("Select all files.");
    this.setKeyBinding(KeyEvent.VK_A, Accelerators.modifierMask);
  }

  public boolean isEnabledFor(Item context) {
    return hasContent((SelectionHandler) context);
  }

  /**
   * The context must be a SelectionHandler. Focus is requested after selecting so keyboard input
   * then goes to the table.
   */
  public void perform(Item context) {
    selectAll((SelectionHandler) context);
  }

  private static boolean hasContent(SelectionHandler context) {
    return context.getModel() != null ? true : false;
  }

  private static void selectAll(SelectionHandler context) {
    RowTable table = context.view.getTable();
    table.selectAll();
    table.requestFocusInWindow();
  }
}
