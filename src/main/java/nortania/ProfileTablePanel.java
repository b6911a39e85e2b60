/*
 * Offers a radio option and a single-selection table for opening a saved profile from the welcome
 * window. refresh loads the rows from ProjectList and disables both controls when there are none.
 * Focusing the table or calling getComponent selects the radio option. applyAction checks the
 * selected profile and then either reloads the list or closes the window and opens the comparison.
 */
package nortania;

import java.awt.Dimension;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/**
* A table of available Profile instances.
*/
public final class ProfileTablePanel {
  private final RadioOption modeButtons;
  private final ColumnTableModel tableModel;

  public ProfileTablePanel(final ButtonGroup buttonGroup) {
    modeButtons = new RadioOption(UiStrings.openProfileLabel(), buttonGroup);
    final List columns = new ArrayList();
    columns.add(new NameExtractor());
    tableModel = ColumnTableModel.create(columns);
  }

  public final boolean isModeSelected() {
    return modeButtons.isSelected2();
  }

  public final void setMode(final EditorHandler handler) {
    modeButtons.addHandler(handler);
  }

  public final void addTo(final MnemonicAssigner assigner) {
    assigner.addItem(modeButtons);
  }

  public final JComponent createComponent(final BaseAction action) {
    final RowTable table = RowTable.create(tableModel);
    table.setShowGrid(false);
    table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
    // Double-clicking a row runs the given action.
    DoubleClickListener.install(table, action);
    table.addFocusListener(new FocusAdapter() {
      public final void focusGained(final FocusEvent e) {
        // Focusing the table switches the surrounding button group to this option.
        modeButtons.select();
      }
    });
    final TableScrollPane scrollPane = TableScrollPane.create(table);
    ComponentUtils.setFixedSize(scrollPane, new Dimension(250, 120));

    final FormBuilder builder = new FormBuilder();
    builder.addHintSpaced();
    builder.addFieldAt();
    builder.addSpacer();
    builder.addLabelSpaced();
    builder.addField();
    builder.addComponent(modeButtons.getComponent(), 0, 0, 1, 2, true, true, true, false);
    builder.addComponent(scrollPane, 2, 1);
    return builder.container;
  }

  public final boolean refresh() {
    final RowTable table = tableModel.table;
    tableModel.setRows(ProjectList.getInstance().getProjects());
    // With no profiles, both controls are disabled and false is returned, so callers can tell the
    // list is empty.
    if (tableModel.getRowCount() <= 0) {
      modeButtons.setEnabled(false);
      table.setEnabled(false);
      return false;
    }
    else {
      modeButtons.setEnabled(true);
      table.setEnabled(true);
      final FolderPairSettings last = ProjectList.getInstance().lastUsedProject;
      if (last != null) {
        // Selecting and revealing the last used profile is posted to the Swing event queue instead
        // of being done immediately.
        javax.swing.SwingUtilities.invokeLater(new Runnable() {
          public final void run() {
            TableSelections.selectAndReveal(table, last);
          }
        });
      }
      return true;
    }
  }

  /** @return the table. */
  public final JComponent getComponent() {
    modeButtons.select();
    return tableModel.table;
  }

  public final void applyAction(final WelcomeWindow window) throws InvalidInputException {
    final FolderPairSettings profile = (FolderPairSettings)TableSelections.selectedValue(tableModel.table);
    if (profile == null)
      throw new InvalidInputException(modeButtons, UiStrings.selectProfileMessage());
    // The validation result has three cases: null means the profile may be opened, so the window
    // is saved and closed before the comparison opens; TRUE means the list is reloaded; FALSE
    // leaves everything as it is.
    final Boolean decision = CompareWindow.validateProfile(profile, ParentedMessageDialogs.forWindow(window));
    if (decision != null) {
      if (decision.booleanValue())
        refresh();
    } else {
      window.saveAndClose();
      CompareWindow.openComparison(profile, WindowManager.getInstance());
    }
  }
}
