package nortania;

/**
 * Helper class that implements the setters for primitive types on top of
 * the generic object setter.
 */
public abstract class SettingsObject extends SettingsReader 
                                     implements SettingsValueWriter {
    public abstract void setValue(String key, Object value) throws WrappedException;

    public final void setBoolean(final String key, final boolean val)
            throws WrappedException {
        // Maps the primitive onto the shared Boolean constants before storing it through the
        // generic object setter.
        setValue(key, val ? Boolean.TRUE : Boolean.FALSE);        
    }

    public final void setInt(final String key, final int val)
            throws WrappedException {
        // Boxes the int so it can go through the same generic setter.
        setValue(key, new Integer(val));
    }
}
