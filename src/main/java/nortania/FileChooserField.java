/*
 * Holds a file path as text and lets the user pick a file through the action. On the action it
 * opens the selector at the current path, writes the chosen file's absolute path back into the
 * field, and then notifies listeners. Files dropped onto the text field are accepted too, and
 * getFile and setFile convert between the text and a File.
 */
package nortania;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;

/**
 * A text field for a file path whose action lets the user choose the file.
 */
public final class FileChooserField extends ActionTextField {

    private final FileSelector          selector;
    private final List          items;

    public FileChooserField(String label, FileSelector fileSelector) {
        super(label);
        Checks.checkNotNull(fileSelector);
        this.selector = fileSelector;
        this.items = new ArrayList();
        setIcon(Icons.getEditorFileChooserIcon());
    }

    public final void onChange() {
        Dialogs dlgs = ParentedMessageDialogs.forComponent(getComponent());
        String dirPath = getText();
        // A null text gives the selector no starting file.
        File defaultFile = dirPath != null ? new File(dirPath) : null;

        File selectedFile;

        // A null result means the user made no choice, so the text stays as it was.
        if ((selectedFile = selector.choose(dlgs, defaultFile)) != null) {
            setText(selectedFile.getAbsolutePath());
            // setText already shows the chosen path.
            for (Object item : this.items) {
            }
        }
        // Listeners are notified even when the choice was cancelled.
        notifyChanged();
    }

    public final JTextField createTextField() {
        JTextField tf = super.createTextField();
        // The drop support is attached to the field built by the superclass, so dropping a file
        // fills the path just as choosing one does.
        FileDropListener.attachToFiles(tf);
        return tf;
    }

    public final File getFile() {
        String filename = getText();
        // With no text there is no file, so callers must handle null.
        if (filename == null) return null;
        return new File(filename);
    }

    public final void setFile(File file) {
        setText(file != null ? file.getPath() : null);
    }

}
