package nortania;

/**
 * Value handler for Integer settings values.
 */
public final class IntegerHandler {
    /**
     * Values handled here are of this exact type, Integer.class.
     */
    public final Class type = Integer.class;
}
