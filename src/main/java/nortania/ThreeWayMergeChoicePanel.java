package nortania;

import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;

/**
 * Welcome window choice "3-Way Merge": left, right and base file fields; applyChanges opens the
 * 3-way merge window.
 */
public final class ThreeWayMergeChoicePanel {
  private final RadioOption mergeButton;
  private final FileFieldBinding leftField;
  private final FileFieldBinding rightField;
  private final FileFieldBinding baseField;

  public ThreeWayMergeChoicePanel(ButtonGroup buttons, FileSelector chooser) {
    mergeButton = new RadioOption(UiStrings.threeWayMerge(), buttons);
    leftField = ComponentFactory.createValidatedField(UiStrings.leftLabel(), chooser);
    rightField = ComponentFactory.createValidatedField(UiStrings.rightLabel(), chooser);
    baseField = ComponentFactory.createValidatedField(UiStrings.baseLabel(), chooser);
  }

  /**
   * True when this choice's radio button is selected; the fields are not checked.
   */
  public boolean isValid() {
    return mergeButton.isSelected2();
  }

  public void setOptions(EditorHandler handler) {
    // The handler is told when this choice's selection changes.
    mergeButton.addHandler(handler);
  }

  public void bindTo(MnemonicAssigner assigner) {
    // All four components take part in mnemonic assignment.
    assigner.addItem(mergeButton);
    assigner.addItem(leftField.field);
    assigner.addItem(rightField.field);
    assigner.addItem(baseField.field);
  }

  /**
   * Radio button in row 0 over all columns; the three fields in rows 2, 4 and 6, their labels
   * in the shared label column.
   */
  public JComponent buildPanel(ColumnLayout layout) {
    FormBuilder fb = new FormBuilder();
    int indent = fb.addInput(20);
    int labels = fb.addInput(0, layout);
    fb.addFieldSpaced();
    fb.addFieldAt();
    int row = fb.addSpacer();
    fb.addComponent(mergeButton.getComponent(), row, indent, 1, 4, true, true, true, false);
    fb.addLabelSpaced();
    // Each field goes on its own spacer row, in the label column shared through the layout.
    fb.addEditor(leftField.field, fb.addSpacer(), labels);
    fb.addLabelSpaced();
    fb.addEditor(rightField.field, fb.addSpacer(), labels);
    fb.addLabelSpaced();
    fb.addEditor(baseField.field, fb.addSpacer(), labels);
    return fb.container;
  }

  public void loadState(MergeSettingsState state) {
    leftField.setFile(state.leftFile);
    rightField.setFile(state.rightFile);
    // The base field is filled from mergeFile.
    baseField.setFile(state.mergeFile);
  }

  /**
   * Fills the fields from the command line and selects this choice; returns the component to
   * focus.
   */
  public JComponent createPanel(File left, File right, File base) {
    leftField.setFile(left);
    rightField.setFile(right);
    baseField.setFile(base);
    mergeButton.select();
    // The base field gets the focus.
    return baseField.field.getComponent();
  }

  public void refreshEnabled() {
    // The fields are enabled only while this choice is selected.
    boolean enabled = mergeButton.isSelected2();
    leftField.field.setEnabled(enabled);
    rightField.field.setEnabled(enabled);
    baseField.field.setEnabled(enabled);
  }

  /**
   * All three files must exist and differ; the window closes only after that check.
   */
  public void applyChanges(WelcomeWindow window) throws InvalidInputException {
    // Checked in the order left, right, base; the first missing file throws.
    File left = leftField.requireExistingFile();
    File right = rightField.requireExistingFile();
    File base = baseField.requireExistingFile();
    // Files are compared by path with File.equals.
    if (left.equals(right)) {
      // The error points at the right field.
      throw new InvalidInputException(rightField.field, "The specified files are equal, please select different ones.");
    }
    if (base.equals(left) || base.equals(right)) {
      // The error points at the base field.
      throw new InvalidInputException(baseField.field, "The specified files are equal, please select different ones.");
    }
    // Settings are saved and the window closes only after every check passed; on
    // InvalidInputException it stays open.
    window.saveAndClose();
    CompareFrame.openFiles(left, right, base, WindowManager.getInstance());
  }
}
