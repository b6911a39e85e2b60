/*
 * Decides whether a chosen file may be used as a save target, asking the user where needed.
 * Directories are refused, an existing file needs overwrite confirmation, and a missing parent
 * directory is offered for creation.
 */
package nortania;

import java.io.File;
import java.io.IOException;

public final class CreateFileFilter implements FileAcceptor {
    private final String path;
    
    public static FileAcceptor create(final String s) {
        return new CreateFileFilter(s);
    }
    
    public final boolean accept(final File file) {
        if (file.isDirectory()) {
            DialogHelper.askOptions(Resources.getSaveDirectorySpecifiedMessage(), this.path, null);
            return false;
        }
        final File parentFile;
        if ((parentFile = file.getParentFile()).exists()) {
            if (file.exists()) {
                return ConfirmDialogPanel.askYesNo(this.path, Resources.getOverwriteFileMessage(file), Resources.getOverwriteButtonText(), false, false, null);
            }
            return true;
        }
        else {
            // Refusing creation and a failed creation both return false; the IOException is only
            // shown as a message.
            if (!ConfirmDialogPanel.askYesNo(this.path, Resources.getCreateDirectoryMessage(parentFile), Resources.getCreateButtonText(), true, false, null)) {
                return false;
            }
            try {
                FileUtil.ensureDirectory(parentFile);
                return true;
            }
            catch (IOException t) {
                DialogHelper.askOptions(Resources.getCouldNotCreateDirectoryMessage(parentFile), this.path, null);
                return false;
            }
        }
    }
    
    private CreateFileFilter(final String path) {
        super();
        // A null string is rejected here, before any dialog uses it.
        Checks.checkNotNull((Object)path);
        this.path = path;
    }
}
