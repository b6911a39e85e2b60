package nortania;

/**
 * Value handler for String settings values.
 */
public final class StringHandler {
    /**
     * A public instance field holding the same String.class for every instance.
     */
    public final Class type = String.class;
}
