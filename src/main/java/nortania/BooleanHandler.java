package nortania;

/**
 * Value handler for Boolean settings values.
 */
public final class BooleanHandler {
    public static final BooleanHandler INSTANCE = new BooleanHandler();
    /**
     * Raw Class of Boolean; INSTANCE is the single handler.
     */
    public final Class type = java.lang.Boolean.class;

    private BooleanHandler() {
    }
}
