package nortania;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.KeyStroke;

/**
 * Wires a RowTable to three list actions, their buttons and a TableSelectionState, while
 * subclasses supply item creation, editing and list changes. The constructor attaches listeners
 * and a key action to the table, then registers the actions with the table and the selection state
 * before building a button from each. submitNew, removeSelectedRows and insertItem change
 * dataModel's items and then reset the table selection. The allow flags, the enabled field and the
 * current selection decide isAddAllowed, isRemoveAllowed and isEditAllowed.
 */
public abstract class ListActionBar {
   public final ColumnTableModel dataModel;
   public final InputErrorHandler owner;
   public final RowTable table;
   public final ListActionBarAction editAction;
   public final ListActionBarAction addAction;
   public final ListActionBarAction deleteAction;
   public final JButton editButton;
   public final JButton addButton;
   public final JButton deleteButton;
   public final TableSelectionState tableHelper;
   private final boolean insertAfter;
   public final boolean allowEdit;
   public final boolean allowAdd;
   public final boolean allowRemove;
   private boolean enabled = true;

   public abstract boolean canAdd();

   public abstract boolean canEdit();

   public abstract Object createItem(Object item) throws InvalidInputException;

   public abstract void addItem(Object item);

   public abstract void editItem();

   public abstract void addItems(List items);

   public abstract void removeItems(List items);

   public ListActionBar(RowTable table, ColumnTableModel dataModel, InputErrorHandler owner, String title, boolean insertAfter, boolean allowEdit, boolean allowAdd, boolean allowRemove) {
      Checks.checkNotNull(table);
      Checks.checkNotNull(dataModel);
      Checks.checkNotNull(owner);
      this.table = table;
      this.dataModel = dataModel;
      this.owner = owner;
      this.insertAfter = insertAfter;
      this.allowEdit = allowEdit;
      this.allowAdd = allowAdd;
      this.allowRemove = allowRemove;
      this.addAction = new RemoveSelectedItemsAction(this);
      this.deleteAction = new AddListItemAction(this);
      this.editAction = new EditItemAction(this, title);
      FocusDefaultButtonListener listener = new FocusDefaultButtonListener(this);
      this.table.addFocusListener(listener);
      this.table.getSelectionModel().addListSelectionListener(listener);
      // The selected item is shown in the editor's fields.
      this.table.getSelectionModel().addListSelectionListener(e -> editItem());
      TableActions.setKeyAction(this.table, new DelegatingAction(dataModel));
      // The actions are created before this point because registerAction, tableHelper.register and
      // the button factory all use them.
      this.table.registerAction(this.addAction);
      SelectFirstRowOnShow.install(this.table);
      this.tableHelper = new TableSelectionState(this.table);
      this.tableHelper.register(this.editAction);
      this.tableHelper.register(this.deleteAction);
      this.tableHelper.register(this.addAction);
      this.tableHelper.setEnabled(true);
      this.addButton = ActionComponentFactory.createButton(this.addAction);
      this.addButton.setDefaultCapable(false);
      this.deleteButton = ActionComponentFactory.createButton(this.deleteAction);
      this.editButton = ActionComponentFactory.createButton(this.editAction);
   }

   public final boolean isAddAllowed() {
      if (this.allowAdd && this.enabled) {
         return true;
      } else {
         return false;
      }
   }

   public final boolean isRemoveAllowed() {
      // Removing needs at least one selected item; editing, just below, needs getSelectedItem to
      // be non-null.
      if (this.allowRemove && this.enabled && this.tableHelper.getSelection().size() > 0) {
         return true;
      } else {
         return false;
      }
   }

   public final boolean isEditAllowed() {
      if (this.allowEdit && this.enabled && this.tableHelper.getSelectedItem() != null) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * The edit and delete buttons reach the assigner before the add button.
    */
   public final void updateButtons(MnemonicAssigner assigner) {
      this.updateRemoveButtons(assigner);
      this.updateAddButton(assigner);
   }

   /**
    * A selected item is required, and checkNotNull fails without one. The target row is taken
    * before createItem runs, so it reflects the selection as it was.
    */
   public final boolean submitNew() {
      Object selected;
      Checks.checkNotNull(selected = this.tableHelper.getSelectedItem());
      int row = this.getRowAfterSelection();

      try {
         this.createItem(selected);
      } catch (InvalidInputException ex) {
         this.owner.handle(ex);
         return false;
      }

      this.dataModel.getItems().sort();
      // A row of -1 (no single selected row) leaves the selection as it is.
      if (row >= 0) {
         TableSelections.selectRow(this.table, row);
      }

      // The change event is fired here only when the target row equals the item count, for example
      // row 5 with 5 items.
      if (row == this.dataModel.getItems().size()) {
         this.dataModel.fireDataChanged();
      }

      return true;
   }

   public final void removeSelectedRows() {
      // The lowest selected index is read before removal; afterwards the row at that index is
      // selected, or the last row if fewer rows remain. With rows 3 and 4 of 5 selected, 3 rows
      // remain and row 2 is selected; removing every row passes -1.
      int minSelectionIndex = this.table.getSelectionModel().getMinSelectionIndex();
      this.dataModel.getItems().removeAll(this.tableHelper.getSelection());
      int row = Math.min(minSelectionIndex, this.dataModel.getItems().size() - 1);
      TableSelections.selectRow(this.table, row);
   }

   public final void removeSelected() {
      this.removeSelectedRows();
   }

   /**
    * The item goes in at index, the selected row is index + 1 when insertAfter is set, and then
    * listeners are told of the change.
    */
   public final void insertItem(Object item, int index) {
      this.insertAt(index, item);
      this.selectRow(index);
      this.fireChanged();
   }

   public final void insertAt(int index, Object item) {
      this.dataModel.getItems().add(index, item);
   }

   public final void fireChanged() {
      this.dataModel.fireDataChanged();
   }

   public final void updateAddButton(MnemonicAssigner assigner) {
      assigner.addButton(this.addButton);
   }

   public final void updateRemoveButtons(MnemonicAssigner assigner) {
      assigner.addButton(this.editButton);
      assigner.addButton(this.deleteButton);
   }

   private int selectRow(int index) {
      if (this.insertAfter) {
         ++index;
      }

      TableSelections.selectRow(this.table, index);
      return index;
   }

   private int getRowAfterSelection() {
      int[] selectedRows;
      // Only a single selected row yields a target, the row after it. For the last of 5 rows this
      // is 5, one past the end, which is still returned because only values above getRowCount give
      // -1.
      if ((selectedRows = this.table.getSelectedRows()).length != 1) {
         return -1;
      } else {
         int row;
         if ((row = selectedRows[0] + 1) > this.table.getRowCount()) {
            return -1;
         } else {
            return row;
         }
      }
   }

   static {
      // The strokes are created and not kept.
      KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, InputEvent.ALT_MASK);
      KeyStroke.getKeyStroke(KeyEvent.VK_UP, InputEvent.ALT_MASK);
   }
}
