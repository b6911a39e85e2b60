package nortania;

import java.io.File;

/**
 * Validates a file selection by performing checks for readable existence.
 * If the file is invalid, an error dialog is shown and the input is rejected.
 */
public final class ReadableFileValidator implements FileAcceptor {

    private final String title;

    public ReadableFileValidator(String title) {
        Checks.checkNotNull(title);
        this.title = title;
    }

    /**
     * Checks run in order: existence, not a directory, readable. Only the first failure is
     * reported, each with its own message.
     */
    public final boolean accept(File file) {
        if (!file.exists()) {
            DialogHelper.askOptions(Resources.getOpenFileDoesNotExistMessage(file), title, null);
            return false;
        }

        if (file.isDirectory()) {
            DialogHelper.askOptions(Resources.getOpenDirectorySpecifiedMessage(), title, null);
            return false;
        }

        if (!file.canRead()) {
            DialogHelper.askOptions(Resources.getFileNotReadableMessage(file), title, null);
            return false;
        }

        return true;
    }

}
