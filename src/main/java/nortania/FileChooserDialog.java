package nortania;

import java.awt.Window;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * {@link JFileChooser}-backed implementation of {@link FileSelector}
 * for Save and Open dialogs.
 */
public final class FileChooserDialog implements FileSelector {

    private final PathFilter filter;
    private final boolean saveMode;

    /**
     * Creates a selector that opens an existing file. The
     * {@code selectionListener} argument is not used.
     */
    public static FileSelector forOpen(
            PathFilter filter,
            FileAcceptor selectionListener
    ) {
        return new FileChooserDialog(filter, false);
    }

    /**
     * Creates a selector that saves to a new or existing file.
     * {@code selectionListener} and {@code actionListener} are not used.
     */
    public static FileSelector forSave(
            PathFilter filter,
            FileAcceptor selectionListener,
            FileAcceptor actionListener
    ) {
        return new FileChooserDialog(filter, true);
    }

    private FileChooserDialog(
            PathFilter filter,
            boolean saveMode
    ) {
        this.filter = filter;
        this.saveMode = saveMode;
    }

    @Override
    public final File choose(
            Dialogs dialogs,
            File defaultFile
    ) {
        JFileChooser fileChooser = new JFileChooser();

        // Exactly one file is returned, or null.
        fileChooser.setMultiSelectionEnabled(false);

        if (defaultFile != null) {
            // Preselects the default file name and its directory.
            fileChooser.setSelectedFile(defaultFile);
        }

        if (filter != null) {
            fileChooser.setFileFilter(
                    new FileFilter() {
                        @Override
                        public final boolean accept(
                                File pathname
                        ) {
                            // Reads the filter on each call rather than capturing it, so filtering
                            // always uses this dialog's filter.
                            return getFilter(FileChooserDialog.this)
                                    .accepts(pathname);
                        }

                        @Override
                        public final String getDescription() {
                            return getFilter(FileChooserDialog.this)
                                    .getName();
                        }
                    }
            );
        }

        // The dialog is parented to the default owner window.
        Window owner = DialogHelper.getDefaultOwner();

        int returnVal = saveMode
                ? fileChooser.showSaveDialog(owner)
                : fileChooser.showOpenDialog(owner);

        // Cancel, close and error all return null; callers must handle null.
        if (returnVal != JFileChooser.APPROVE_OPTION) {
            return null;
        }

        return fileChooser.getSelectedFile();
    }

    // Gives the anonymous FileFilter above access to the filter.
    public static PathFilter getFilter(FileChooserDialog outer) {
        return outer.filter;
    }
}
