package nortania;

import java.io.File;

import javax.swing.JTextField;

/**
 * Text field with a chooser button for a directory path, where dropped directories are accepted
 * through FileDropListener. onChange opens a DirectoryChooser at the current path. When the user
 * confirms, it writes the chosen absolute path into the field, either replacing the text or, in
 * append mode, adding it after a semicolon.
 */
public final class FilePathField extends ActionTextField {
   private final boolean appendMode;

   public FilePathField(String hint) {
      this(hint, false);
   }

   private FilePathField(String hint, boolean appendMode) {
      super(hint);
      this.appendMode = appendMode;
      this.setIcon(Icons.getEditorFileChooserIcon());
   }

   public final JTextField createTextField() {
      JTextField field;
      FileDropListener.attachToDirectories(field = super.createTextField());
      return field;
   }

   public final void onChange() {
      DirectoryChooser chooser = DirectoryChooser.create();
      chooser.setSelectedFile(this.getFile());
      if (ParentedMessageDialogs.forComponent(this.getComponent()).showResult(chooser)) {
         File result = chooser.getSelectedFile();
         String resultContent = result.getAbsolutePath();
         // The field's own text: getText() gives null for an empty field.
         String text = this.getTextField().getText().trim();
         String newText;
         FilePathField target;
         // In append mode a non-empty field "a" plus the chosen "b" becomes "a;b"; an empty field
         // just receives "b".
         if (this.appendMode && text.length() != 0) {
            target = this;
            newText = (new StringBuffer()).append(text).append(';').append(resultContent).toString();
         } else {
            newText = resultContent;
            target = this;
         }

         target.setText(newText);
         this.notifyChanged();
      }

      // Focus returns to the text field whether or not the chooser was confirmed.
      this.getTextField().requestFocusInWindow();
   }

   public final File getFile() {
      String path;
      // No value gives null rather than a File built from an empty path.
      if ((path = this.getValue()) == null) {
         return null;
      } else {
         return new File(path);
      }
   }
}
