/*
 * Edits a list of ExclusionRule patterns through a one-column table bound to profileData and a
 * single text field for the pattern. ListEditorController drives the editing and calls back into
 * createItem, applyItem and validateItem. addListener fills profileData from a PatternList, and
 * removeListener copies the table rows back, so edits reach the PatternList only through
 * removeListener.
 */
package nortania;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

/**
* Rule editor panel.
*/
public final class FilterRuleEditorPanel implements ItemEditor {
  private final ObservableList profileData = new ObservableList();
  private final FileListSource tableModel;
  private final EditableTextField patternField = new EditableTextField(Strings.get());
  private final ListEditorController controller;

  public FilterRuleEditorPanel() {
    final List columns = new ArrayList();
    columns.add(new DelegatingComparator(Strings.get()) {
      public final String getText(final Object item) {
        final ExclusionRule rule = (ExclusionRule)item;
        return rule.getPattern();
      }
    });
    tableModel = FileListSource.create(columns);
    tableModel.setSource(profileData);
    RowTable.forModel(tableModel.model);
    controller = ListEditorController.create(tableModel.getTable(), this, InputErrorHandler.getInstance());
    final ColumnEditor target = (ColumnEditor)controller.editTarget;
    target.configure(0, false);
  }

  public final void reset() {
    patternField.setText(null);
  }

  private void applyName(final ExclusionRule item) {
    patternField.setText(item.getPattern());
  }

  private ExclusionRule prepareItem(final ExclusionRule previousItem) {
    // A new rule is built from the field text only when no previous item is given; otherwise the
    // existing rule object is changed in place. Either way its definition is set to the current
    // field text.
    final ExclusionRule item = (previousItem == null) ?
      new ExclusionRule(patternField.getText()) : previousItem;
    item.setDefinition(patternField.getText());
    return item;
  }

  public final void clearName() {
    patternField.setText(null);
  }

  public final ObservableList getProfileData() {
    return profileData;
  }

  private void validateName(final ExclusionRule value) throws InvalidInputException {
    final String name = patternField.getText();
    // Rejects the input when the field text equals the given rule's pattern; the null-safe
    // comparison also treats two nulls as equal.
    if (CompareUtil.equalsNullSafe(name, value.getPattern())) {
      throw new InvalidInputException(patternField, Strings.duplicateName(name));
    }
  }

  public final JComponent createComponent() {
    final MnemonicAssigner assigner = MnemonicAssigner.create();
    assigner.addEditor(patternField);
    controller.addTo(assigner);
    assigner.assignMnemonics();

    final PopupScrollPane scrollPane = TableScrollPane.create(tableModel.getTable());
    // Keeps the preferred width but fixes the height at 120 pixels.
    ComponentUtils.setFixedSize(scrollPane, new Dimension(scrollPane.getPreferredSize().width, 120));
    final DialogLayout layout = new DialogLayout(
        scrollPane, FormBuilder.createPanelNoHeader(patternField), controller);
    return layout.build();
  }

  public final void addListener(final PatternList listener) {
    listener.copyPatternsTo(profileData);
  }

  /**
   * Despite the name, this writes the edited rows (added, changed, removed) back into the list.
   */
  public final void removeListener(final PatternList listener) {
    listener.setAll(tableModel.model.getRows());
  }

  public final Object createItem(final Object oldValue) throws InvalidInputException {
    // Only a null field text is rejected here; any other text goes on to prepareItem.
    if (patternField.getText() == null) throw new InvalidInputException(patternField, Resources.getTextEditorEmptyMessage(Strings.get()));
    return prepareItem(((ExclusionRule)oldValue));
  }

  public final void applyItem(final Object item) {
    applyName((ExclusionRule)item);
  }

  public final void validateItem(final Object value) throws InvalidInputException {
    validateName((ExclusionRule)value);
  }
}
