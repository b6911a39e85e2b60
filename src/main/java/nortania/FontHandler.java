package nortania;

/**
 * Value handler for Font settings values.
 */
public final class FontHandler {
    /**
     * The constructor is private, so this is the only instance.
     */
    public static final FontHandler INSTANCE = new FontHandler();
    /**
     * The class of the values this handler deals with.
     */
    public final Class type = java.awt.Font.class;

    private FontHandler() {
    }
}
