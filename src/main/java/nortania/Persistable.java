/*
 * Lets an object write itself to a settings writer and read itself back.
 */
package nortania;

/**
 * Persists an object.
 */
public interface Persistable {

    void writeTo(SettingsValueWriter writer) throws WrappedException;
    void readFrom(SettingsReader reader) throws WrappedException;
}
