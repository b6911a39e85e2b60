/*
 * Panel that shows an error icon, two wrapped text blocks, a read-only field with a file's
 * absolute path, and a fixed note about the clipboard. The constructor creates the components and
 * then calls init. createPanel arranges the components on a FormBuilder grid, and showPaths fills
 * their text.
 */
package nortania;

import java.io.File;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

public final class InternalErrorReportPanel extends BasePreferencesPanel {
  private final JLabel titleLabel;
  private final LabelTextArea leftPathLabel;
  private final LabelTextArea rightPathLabel;
  private final JTextField pathField;

  public InternalErrorReportPanel() {
    this.titleLabel = new JLabel(Icons.getErrorIcon());
    this.leftPathLabel = new LabelTextArea();
    this.rightPathLabel = new LabelTextArea();
    this.pathField = new JTextField();
    // Not editable, so the user can select and copy the path but cannot change it.
    pathField.setEditable(false);
    init();
  }

  public final JComponent createPanel() {
    FormBuilder panel = new FormBuilder();
    panel.addInput();
    panel.addColumnSpaced();
    panel.addInput(20);
    panel.addFieldAt();
    panel.addSpacer();
    panel.addHint();
    panel.addRowSpaced();
    panel.addSpacer();
    panel.addLabelSpaced();
    panel.addSpacer();
    panel.addRowSpaced();
    panel.addSpacer();
    panel.add(titleLabel, 0, 0);
    panel.add(leftPathLabel, 0, 2, 2, 2);
    panel.add(pathField, 3, 2, 1, 2);
    panel.add(new NoteLabel("(The file path has been copied to the clipboard.)"), 5, 3);
    panel.add(rightPathLabel, 7, 2, 1, 2);
    return panel.container;
  }

  public final void showPaths(String leftPath, File keyPath, String rightPath) {
    // Each text gets its own TextWrapper with the same three settings. keyPath must be non-null
    // because its absolute path is read directly.
    TextWrapper lineWrapper = new TextWrapper(70, 80, 100);
    leftPathLabel.setText(lineWrapper.wrapText(leftPath));
    pathField.setText(keyPath.getAbsolutePath());
    rightPathLabel.setText(new TextWrapper(70, 80, 100).wrapText(rightPath));
  }
}
