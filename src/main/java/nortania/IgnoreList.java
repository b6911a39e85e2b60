/*
 * Holds the file and directory name patterns of a directory comparison, queried separately for
 * files and directories. The patterns are saved and restored as settings under two fixed keys.
 */
package nortania;

import java.io.File;

/**
 * Persistable ignore filters of a directory comparison: file and directory name patterns.
 */
public final class IgnoreList implements Persistable {
    public final PatternList fileIgnores = new PatternList();
    public final PatternList directoryIgnores = new PatternList();

    public final boolean shouldIgnoreFile(File file) {
        return fileIgnores.matches(file);
    }

    public final boolean shouldIgnoreDirectory(File dir) {
        return directoryIgnores.matches(dir);
    }

    public final void writeTo(SettingsValueWriter writer) throws WrappedException {
        // These keys must match the ones readFrom uses; renaming only one loses the saved filters.
        writer.writeCollection("fileIgnores", fileIgnores.rules, PersistedValueKind.OBJECT);
        writer.writeCollection("directoryIgnores", directoryIgnores.rules, PersistedValueKind.OBJECT);
    }

    public final void readFrom(SettingsReader reader) throws WrappedException {
        // Each list is read back under the key writeTo used for it.
        fileIgnores.setAll(reader.readCollection("fileIgnores", PersistedValueKind.OBJECT));
        directoryIgnores.setAll(reader.readCollection("directoryIgnores", PersistedValueKind.OBJECT));
    }
}
