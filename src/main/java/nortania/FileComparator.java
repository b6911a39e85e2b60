package nortania;

/**
 * Compares file entries by their paths, following the platform's file name case rules.
 */
public final class FileComparator {
    public static FileComparator create() {
        return new FileComparator();
    }

    private FileComparator() {
    }

    public final int compareEntries(FilePath first, FilePath second) {
        // Only the path fields are compared; other FilePath state is ignored.
        return FileUtil.compareFileNames(first.path, second.path);
    }
}
