/*
 * Holds the saved window state of the file, directory and merge windows, each created by its
 * getter on first use. The three states are saved and restored under the keys fileWindow,
 * directoryWindow and mergeWindow.
 */
package nortania;

public final class WindowSettings implements Persistable {
    private WindowState fileWindow;
    private WindowState directoryWindow;
    private WindowState mergeWindow;

    public final WindowState getFileWindow() {
        if (fileWindow == null) fileWindow = new WindowState();
        return fileWindow;
    }

    public final WindowState getDirectoryWindow() {
        if (directoryWindow == null) directoryWindow = new WindowState();
        return directoryWindow;
    }

    public final WindowState getMergeWindow() {
        if (mergeWindow == null) mergeWindow = new WindowState();
        return mergeWindow;
    }

    public final void writeTo(final SettingsValueWriter writer)
      throws WrappedException {
        // The file window goes through its getter, so it is created before writing; the other two
        // are written from their fields and are null until requested or read.
        writer.put("fileWindow", getFileWindow(), PersistedValueKind.DEFAULT);
        writer.put("directoryWindow", directoryWindow, PersistedValueKind.DEFAULT);
        writer.put("mergeWindow", mergeWindow, PersistedValueKind.DEFAULT);
    }

    public final void readFrom(final SettingsReader reader)
      throws WrappedException {
        // Reading replaces all three fields, with null as the second argument; if a result is
        // null, the next getter call creates a fresh WindowState.
        fileWindow = (WindowState)reader.get("fileWindow", null,
                                             PersistedValueKind.DEFAULT);
        directoryWindow = (WindowState)reader.get("directoryWindow", null,
                                                  PersistedValueKind.DEFAULT);
        mergeWindow = (WindowState)reader.get("mergeWindow", null,
                                              PersistedValueKind.DEFAULT);
    }
}
