package nortania;

import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComponent;

/**
 * Settings dialog that lists the projects of a ProjectList in a one-column table and offers
 * rename, delete, and move up and down. applyLoaded copies the given list's projects into the
 * table items and selects its lastUsedProject. loadSettings writes the edited table items back
 * into that same list through removeSelected. applyLoaded must therefore run before loadSettings,
 * because currentModel stays null until then.
 */
public final class ProfileManagerPanel extends SettingsDialogBase {
   public final FileListSource table;
   private final TableSelectionState selectionState;
   private final ProjectList model;
   private ProjectList currentModel;

   /**
    * model must be non-null; initialize runs last, after table and selectionState are assigned.
    */
   public ProfileManagerPanel(ProjectList model) {
      super(InputErrorHandler.getInstance());
      Checks.checkNotNull(model);
      this.model = model;
      this.title = ProfileStrings.getProfileManagerTitle();
      ArrayList columns;
      (columns = new ArrayList()).add(new NameExtractor());
      this.table = FileListSource.create(columns);
      this.table.setRowDecorator(new ProjectRowDecorator());
      RowTable rows;
      (rows = RowTable.forModel(this.table.model)).setAutoResizeMode(3);
      rows.visibleRows = 10;
      this.selectionState = new TableSelectionState(rows);
      this.selectionState.setEnabled(true);
      this.initialize();
   }

   public final void init() {
      super.init();
      this.setup(this.model, SettingsRegistry.instance);
   }

   public final JComponent createComponent() {
      RowTable rows;
      PopupScrollPane scrollPane;
      (scrollPane = TableScrollPane.create(rows = this.table.getTable())).setPreferredSize(new Dimension(280, scrollPane.getPreferredSize().height));
      MnemonicAssigner assigner = MnemonicAssigner.create();
      RenameProfileAction renameAction = new RenameProfileAction(this);
      // A double click on a row runs the rename action.
      TableActions.setDoubleClickAction(rows, renameAction);
      JButton buttonUp = createButton(new ReorderAction(this.table.items), rows, this.selectionState, assigner);
      JButton buttonDown = createButton(new MoveRowsDownAction(this.table.items), rows, this.selectionState, assigner);
      JButton buttonRename = createButton(renameAction, rows, this.selectionState, assigner);
      JButton buttonDelete = createButton(new RemoveItemsAction(this), rows, this.selectionState, assigner);
      // Mnemonics are assigned only after all four buttons have joined the assigner.
      assigner.assignMnemonics();
      FormBuilder formBuilder = new FormBuilder();
      formBuilder.addField();
      formBuilder.addLabelSpaced();
      formBuilder.addSpacer();
      formBuilder.addInput();
      formBuilder.addFieldSpaced();
      formBuilder.addInput();
      formBuilder.addFieldSpaced();
      formBuilder.addInput();
      formBuilder.addFieldAt();
      formBuilder.addInput();
      formBuilder.addInput();
      formBuilder.place(buttonRename, 2, 0);
      formBuilder.place(buttonDelete, 2, 2);
      formBuilder.place(buttonUp, 2, 4);
      formBuilder.place(buttonDown, 2, 6);
      formBuilder.addComponent(scrollPane, 0, 0, 1, 8);

      return formBuilder.container;
   }

   private void removeSelected() {
      // Stores the current table items, in table order, as the projects of currentModel.
      this.currentModel.setProjects(this.table.items);
   }

   private void setModel(ProjectList newModel) {
      this.currentModel = newModel;
      // The table is cleared first, so its items match the new list exactly.
      this.table.items.clear();
      this.table.items.addAll(newModel.getProjects());
      TableSelections.selectValue(this.table.getTable(), newModel.lastUsedProject);
   }

   public final FolderPairSettings applyResult(FolderPairSettings project) {
      return (FolderPairSettings)this.lookup((Persistable)project);
   }

   /**
    * The action is registered with the table and the selection state before its button is built,
    * and the button joins the assigner for later mnemonic assignment.
    */
   private static JButton createButton(SelectionAction action, RowTable rows, TableSelectionState selection, MnemonicAssigner assigner) {
      rows.registerAction(action);
      selection.register(action);
      JButton button = ActionComponentFactory.createButton(action);
      assigner.addButton(button);
      return button;
   }

   public final void applyLoaded(Persistable value) {
      this.setModel((ProjectList)value);
   }

   public final void loadSettings(Persistable value) throws InvalidInputException {
      this.removeSelected();
   }
}
