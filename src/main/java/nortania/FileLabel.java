package nortania;

import java.io.File;

/**
 * Simple label that displays a file name.
 */
public final class FileLabel extends PlaceholderLabel {
    /**
     * Sets the file to display, or clears the text if <code>file</code>
     * is <code>null</code>.
     */
    public void setFile(final File file) {
        if (file == null) {
            setText(null);
        } else {
            // The absolute path is shown, so relative files display resolved against the working
            // directory.
            setText(file.getAbsolutePath());
        }
    }
}
