package nortania;

/**
 * Value handler for File settings values.
 */
public final class FileHandler {
    /**
     * The single shared instance; the private constructor prevents any other.
     */
    public static final FileHandler INSTANCE = new FileHandler();
    public final Class type = java.io.File.class;

    private FileHandler() {
    }
}
