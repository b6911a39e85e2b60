package nortania;

import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;

/**
 * Welcome window choice "Compare Directories": left and right directory fields; perform opens the
 * directory compare window.
 */
public final class DirectoryCompareChoicePanel {
  private final RadioOption dirsButton;
  private final FilePathFieldBinding leftField;
  private final FilePathFieldBinding rightField;

  public DirectoryCompareChoicePanel(ButtonGroup buttons) {
    dirsButton = new RadioOption(UiStrings.compareDirectories(), buttons);
    leftField = ComponentFactory.createLabel(UiStrings.leftDirectory());
    rightField = ComponentFactory.createLabel(UiStrings.rightDirectory());
  }

  /**
   * Valid only means this choice is selected; the fields are checked in perform.
   */
  public boolean isValid() {
    return dirsButton.isSelected2();
  }

  public void addChangeListener(EditorHandler handler) {
    dirsButton.addHandler(handler);
  }

  public void registerMnemonics(MnemonicAssigner assigner) {
    assigner.addItem(dirsButton);
    assigner.addItem(leftField.field);
    assigner.addItem(rightField.field);
  }

  /**
   * Radio button in row 0 over all columns; the two fields in rows 2 and 4, their labels in the
   * shared label column.
   */
  public JComponent buildPanel(ColumnLayout layout) {
    FormBuilder fb = new FormBuilder();
    int indent = fb.addInput(20);
    int labels = fb.addInput(0, layout);
    fb.addFieldSpaced();
    fb.addFieldAt();
    int row = fb.addSpacer();
    fb.addComponent(dirsButton.getComponent(), row, indent, 1, 4, true, true, true, false);
    fb.addLabelSpaced();
    fb.addEditor(leftField.field, fb.addSpacer(), labels);
    fb.addLabelSpaced();
    fb.addEditor(rightField.field, fb.addSpacer(), labels);
    return fb.container;
  }

  public void loadState(DirectoryCompareModule state) {
    leftField.setFile(state.left);
    rightField.setFile(state.right);
  }

  /**
   * Puts the given directory on the left, selects this choice and returns the right field to
   * focus.
   */
  public JComponent showFile(File dir) {
    leftField.setFile(dir);
    // The field is filled before the choice is selected.
    dirsButton.select();
    return rightField.field.getComponent();
  }

  /**
   * Selects this choice; the fallback when there are no profiles.
   */
  public JComponent licenseView() {
    // Unlike showFile, focus goes to the left field, since no directory has been put there.
    dirsButton.select();
    return leftField.field.getComponent();
  }

  public void refreshView() {
    // The fields can be edited only while this choice is selected.
    boolean enabled = dirsButton.isSelected2();
    leftField.field.setEnabled(enabled);
    rightField.field.setEnabled(enabled);
  }

  /**
   * Both directories must exist and differ; the window closes only after that check.
   */
  public void perform(WelcomeWindow window) throws InvalidInputException {
    // Left is checked first, so when both fields are invalid the error refers to the left one.
    File left = leftField.requireDirectory();
    File right = rightField.requireDirectory();
    // File.equals compares the paths as written, so two different paths to the same directory pass
    // this check.
    if (left.equals(right)) {
      throw new InvalidInputException(rightField.field, "The specified directories are equal, please select different ones.");
    }
    window.saveAndClose();
    CompareWindow.compareDirectories(left, right, WindowManager.getInstance());
  }
}
