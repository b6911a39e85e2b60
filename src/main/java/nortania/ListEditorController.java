package nortania;

import java.util.List;

/**
 * Controller of a list editor: add, edit and remove buttons for the rows of a table, with an
 * ItemEditor that turns its fields into items.
 */
public final class ListEditorController extends ListActionBar {
  private final ItemEditor editor;
  public final Object editTarget;

  public static ListEditorController create(RowTable table, ItemEditor editor, InputErrorHandler owner) {
    return new ListEditorController(table, editor, owner);
  }

  private ListEditorController(RowTable table, ItemEditor editor, InputErrorHandler owner) {
    // The table's model must be a ColumnTableModel, or this cast throws ClassCastException.
    super(table, (ColumnTableModel) table.getModel(), owner, Resources.getTableCommitText(), true, true, true, true);
    Checks.checkNotNull(editor);
    this.editor = editor;
    this.editTarget = new ColumnEditor(dataModel);
  }

  public void addTo(MnemonicAssigner assigner) {
    updateButtons(assigner);
  }

  public boolean canAdd() {
    return isAddAllowed();
  }

  public boolean canEdit() {
    return isEditAllowed();
  }

  /**
   * The item built from the editor's fields, a new one or the given item with new values; refused
   * when another item has the same values.
   */
  public Object createItem(Object item) throws InvalidInputException {
    for (Object other : dataModel.getItems()) {
      // Compared by identity, so the edited item itself is skipped but an equal copy of it is not.
      if (other != item) editor.validateItem(other);
    }
    return editor.createItem(item);
  }

  /** Adds the item where the sorted list puts it, and selects it. */
  public void addItem(Object item) {
    dataModel.getItems().add(item);
    dataModel.getItems().sort();
    // Found again by indexOf after sorting, since the sort can move it.
    TableSelections.selectRow(table, dataModel.getItems().indexOf(item));
  }

  /** Shows the selected item in the editor's fields. */
  public void editItem() {
    Object selected = tableHelper.getSelectedItem();
    if (selected != null) {
      editor.applyItem(selected);
    }
  }

  public void addItems(List items) {
    dataModel.getItems().addAll(items);
    // Unlike addItem, no sort or selection follows.
    fireChanged();
  }

  public void removeItems(List items) {
    dataModel.getItems().removeAll(items);
    fireChanged();
  }
}
