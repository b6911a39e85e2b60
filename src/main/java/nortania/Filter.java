package nortania;

/**
 * An object that can determines whether it accepts a given object.
 */
public interface Filter {
    /**
     * Whether the given <code>object</code> is being accepted.
     * @param object the object
     * @return <code>true</code> if this filter accepts the object,
     * <code>false</code> if not
     */
    public boolean accept(Object object);
}
