package nortania;

/**
 * Value handler for Color settings values.
 */
public final class ColorHandler {
    public static final ColorHandler INSTANCE = new ColorHandler();
    public final Class type = java.awt.Color.class;

    /**
     * The constructor is private, so the single INSTANCE is shared by all callers.
     */
    private ColorHandler() {
    }
}
