/*
 * Radio option with left and right file fields for choosing a two-file comparison in a start
 * dialog. The fields are enabled only while the option is selected, and copyFiles validates the
 * pair, closes the dialog and opens a compare window for it.
 */
package nortania;

import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;

public final class FileCompareChoicePanel {
  public FileCompareChoicePanel(ButtonGroup buttons) {
    filesButton = new RadioOption(UiStrings.compareFiles(), buttons);
    leftField = ComponentFactory.createValidatedField(UiStrings.leftLabel(),
        FileDialogChooser.create(null, null));
    rightField = ComponentFactory.createValidatedField(UiStrings.rightLabel(),
        FileDialogChooser.create(null, null));
  }

  public boolean isSelected() {
    return filesButton.isSelected2();
  }

  /**
   * Prefills the left file and selects this option, leaving the right file to be chosen; returns
   * the right field's component.
   */
  public JComponent createFilePanel(File leftFile) {
    leftField.setFile(leftFile);
    filesButton.select();
    return rightField.field.getComponent();
  }

  public void setSelected(EditorHandler context) {
    filesButton.addHandler(context);
  }

  public void registerComponents(MnemonicAssigner assigner) {
    assigner.addItem(filesButton);
    assigner.addItem(leftField.field);
    assigner.addItem(rightField.field);
  }

  public JComponent buildPanel(ColumnLayout layout) {
    FormBuilder fb = new FormBuilder();
    fb.addHintSpaced();
    fb.addInput(0, layout);
    {
      fb.addFieldSpaced();
      fb.addFieldAt();
      fb.addSpacer();
      fb.addRow();
      fb.addSpacer();
      fb.addRow();
      {
        fb.addSpacer();
        fb.addComponent(filesButton.getComponent(), 0, 0, 1, 4, true, true, true, false);
        fb.add(leftField.field, 2, 1);
        fb.add(rightField.field, 4, 1);
      }
    }
    return fb.container;
  }

  public void setFiles(FileCompareSettings settings) {
    leftField.setFile(settings.leftFile);
    rightField.setFile(settings.rightFile);
  }

  /**
   * Both fields follow the option: they are disabled whenever another option of the group is
   * selected.
   */
  public void updateEnabled() {
    boolean enabled = filesButton.isSelected2();
    leftField.field.setEnabled(enabled);
    rightField.field.setEnabled(enabled);
  }

  /**
   * Equal files are rejected before the dialog is saved or closed; the exception names the right
   * field.
   */
  public void copyFiles(WelcomeWindow dialog) throws InvalidInputException {
    File leftFile  = leftField.getFile();
    File rightFile = rightField.getFile();

    if (CompareUtil.equalsNullSafe(leftFile, rightFile)) {
      throw new InvalidInputException(rightField.field, "The specified files are equal, please select different ones.");
    }
    // The window closes only after validation passes. On a InvalidInputException, the dialog stays open
    // with the right field flagged.
    dialog.saveAndClose();
    // The compare window is opened only after the dialog has been closed, through the shared
    // window manager.
    MainFrame.openFiles(leftFile, rightFile, WindowManager.getInstance());
  }

  private final RadioOption filesButton;
  private final FileFieldBinding leftField;
  private final FileFieldBinding rightField;
}
