/*
 * Dialog panel asking for a new folder name in a single 20-column text field.
 */
package nortania;

import javax.swing.JComponent;

public final class NewFolderNamePanel extends ButtonSupport
{
  private final EditableTextField editor = new EditableTextField(Resources.getCreateDirNameLabel());

  public NewFolderNamePanel()
  {
    editor.setColumnCount(20);
    title = Resources.getCreateDirTitle();
  }

  public JComponent createComponent()
  {
    return FormBuilder.createPanel(editor);
  }

  public void execute()
  {
    // The dialog proceeds only when the editor returns non-null text; otherwise execute does
    // nothing.
    if (getText() != null)
      super.execute();
  }

  public String getText()
  {
    return editor.getText();
  }

}
