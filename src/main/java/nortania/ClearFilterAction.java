package nortania;

import javax.swing.Action;

/**
 * Toolbar action of a ListEditor that clears its filter text; enabled while the editor is.
 */
public final class ClearFilterAction extends BaseAction {
  private final ListEditor editor;

  public ClearFilterAction(ListEditor editor) {
    Checks.checkNotNull(editor);
    this.editor = editor;
    // Only a tooltip is set; the action has no name text.
    putValue(Action.SHORT_DESCRIPTION, Resources.getFilterText());
  }

  public final void perform() {
    editor.clearFilter();
  }

  public final void setActive(boolean active) {
    // Follows the editor's active state.
    setEnabled(active);
  }
}
