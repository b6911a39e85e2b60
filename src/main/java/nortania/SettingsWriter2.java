package nortania;

import java.util.Collection;

/**
 * Writes named settings values; any write may fail with SettingsException, and writeCollection
 * applies a filter while writing.
 */
public interface SettingsWriter2 {
    void writeBooleanObject(String name, Boolean value) throws SettingsException;

    void writeBoolean(String name, boolean value) throws SettingsException;

    void writeIntegerObject(String name, Integer value) throws SettingsException;

    void writeInt(String name, int value) throws SettingsException;

    void writeLongObject(String name, Long value) throws SettingsException;

    void writeString(String name, String value) throws SettingsException;

    void writeCollection(String name, Collection values, Filter filter) throws SettingsException;

    void writeObject(String name, Persistable value, ObjectFactory factory) throws SettingsException;
}
