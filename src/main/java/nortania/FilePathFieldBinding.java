package nortania;

import java.io.File;

/**
 * A binding for {@link nortania.FilePathField FilePathField}s.
 */
public final class FilePathFieldBinding extends TextFieldBinding {
    /**
     * Creates a new binding for {@link nortania.FilePathField}s.
     * @param field the field to be bound
     */
    public FilePathFieldBinding(final FilePathField field) {
        // The field is 30 columns wide and left aligned.
        super(field, 30, Alignment.LEFT);
    }

    /**
     * Sets the file to be configured by this field.
     * @param file the file or <code>null</code> to clear the field
     */
    public final void setFile(final File file) {
        // A null file clears the text. Any other file is stored as its absolute path, so a
        // relative file is resolved when it is set.
        getSettings().
        	setText(file != null ? file.getAbsolutePath() : null);
    }

    /**
     * Gets the file that was configured by this field so far (if any).
     * @return the file or <code>null</code> if there's currently no value
     * configured
     */
    public final File getFile() {
        return this.getSettings().getFile();
    }

    /**
     * Obtains the file configured by this field.
     * @throws InvalidInputException if no file could be read
     */
    private File requireFile() throws InvalidInputException {
        final File file = this.getFile();
        // An empty field fails with a message that names the field.
        if (file == null) {
            throw new InvalidInputException(field,
                    Resources.getFileEditorEmptyMessage(((EditorComponent) field).name));
        }
        return file;
    }

    /**
     * Obtains the file configured by this field, checks if it is a directory,
     * and fails if it is not.
     * @throws InvalidInputException if the value is invalid
     */
    public final File requireDirectory() throws InvalidInputException {
        final File file = requireFile();
        // A missing path and a regular file both fail here with the same "does not exist" message.
        if (!file.isDirectory()) {
            throw new InvalidInputException(field,
            		Resources.getDirectoryEditorDoesNotExistMessage(((EditorComponent) field).name));
        }
        return file;
    }
    
    private FilePathField getSettings() {
        // The constructor only accepts a FilePathField, so this cast holds.
        return (FilePathField) field;
    }
}
